/*
 * run suspends in delay, so cancelling its coroutine ends the loop; postValue accepts calls from
 * any thread.
 */
package app.welfare

import kotlinx.coroutines.delay

/**
 * 每隔 1000ms 向 owner.liveData 投递一次空字符串，直到协程被取消。
 */
class PeriodicRefreshLambda(val owner: CallbackRegistry) {

    suspend fun run() {
        while (true) {
            delay(1000)
            owner.liveData.postValue("")
        }
    }
}
