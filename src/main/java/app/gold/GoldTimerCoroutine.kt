/*
 * Counts seconds on a GnTimeCalcAndDone in an endless coroutine loop and posts the minute count
 * whenever the total reaches a multiple of 60; for example, 120 seconds posts 2.
 */
package app.gold

import com.kq.bjmfdj.api.GnTimeCalcAndDone
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

class GoldTimerCoroutine(private val timeCalc: GnTimeCalcAndDone) {

    suspend fun run() {
        delay(1000)

        // 每秒累加一次，整分钟时回调分钟数；暂停期间只让出执行
        while (true) {
            timeCalc.mTotalSec += 1
            if (timeCalc.mTotalSec % 60 == 0L) {
                timeCalc.mMinuteCallback.postValue(timeCalc.mTotalSec / 60)
            }
            while (timeCalc.isPaused) {
                yield()
            }
            delay(1000)
        }
    }
}
