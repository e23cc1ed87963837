/*
 * Each handler writes one error line naming its request and gives back Unit, so the flow goes on
 * without an answer. The two operators take a flow and return a new one: sortDesc reorders the
 * list in a money-log page, and filterSuccess drops answers whose code is not 1.
 */
package app.reward

import android.util.Log
import com.kq.bjmfdj.api.BaseResponse
import com.kq.bjmfdj.data.UserGetMoneyPer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/** Error handlers and answer operators of the reward request flows. */
object FlowOperators {

    /**
     * All five handlers log through logError under the tag "zwt" with only the error's message,
     * not its stack.
     */
    val errorHandler: (Throwable) -> Any? = { logError("finishAndGetAdGold", it) }

    val selectCategoryHandler: (Throwable) -> Any? = { logError("getSelectCategory", it) }

    val postLoadHandler: (Throwable) -> Any? = { logError("getCount", it) }

    val mergeResults: (Throwable) -> Any? = { logError("getCsjCallback", it) }

    val viewDramaHandler: (Throwable) -> Any? = { logError("addViewLog", it) }

    /** Orders a money-log page newest first (highest id first). */
    val sortDesc: (Flow<Any?>) -> Flow<Any?> = { flow ->
        flow.map { value ->
            val response = value as? BaseResponse<Any?> ?: return@map value
            // A value that is not a BaseResponse passes through untouched, and so does an answer
            // whose data is not a list.
            val list = response.data as? List<*>
            if (list != null) {
                // Entries that are not UserGetMoneyPer count as id 0; for example, ids 3, 7 and 5
                // become 7, 5 and 3.
                response.data = list.sortedByDescending { (it as? UserGetMoneyPer)?.id ?: 0 }
            }
            // The same answer object goes on, with its data replaced.
            response
        }
    }

    /** Lets only successful answers (code 1) through. */
    val filterSuccess: (Flow<Any?>) -> Flow<Any?> = { flow ->
        flow.filter { (it as? BaseResponse<*>)?.code == 1 }
    }

    internal fun logError(request: String, error: Throwable) {
        Log.e("zwt", "$request --> catchError = ${error.message}")
    }
}
