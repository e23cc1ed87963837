/*
 * Provides a reusable callback for each index, and the switch index fixed at construction picks
 * its behaviour. Callers take one of the prebuilt companion instances and pass it wherever a
 * (Any?) -> Unit is expected, and invoke then branches on that index. Most branches cast the
 * argument to Throwable and write a log line. A few branches accept a Boolean and drop it.
 */
package app.reward

import android.util.Log
import app.tasks.LimitTextFormatter
import app.drama.AppHelper
import holder.AppContextHolder

/**
 * Implements the Kotlin function type directly, so an instance can be passed as a lambda;
 * switchIndex never changes after construction.
 */
class CatchErrorHandler(private val switchIndex: Int) : (Any?) -> Unit {
    /**
     * Shared instances for indexes 0 through 29. Indexes with no branch in invoke (6, 7, 12 to 16,
     * 19, 22, 28 and 29) do nothing when called.
     */
    companion object {
        val handler0  = CatchErrorHandler(0)
        val handler1  = CatchErrorHandler(1)
        val handler2  = CatchErrorHandler(2)
        val handler3  = CatchErrorHandler(3)
        val handler4  = CatchErrorHandler(4)
        val handler5  = CatchErrorHandler(5)
        val handler6  = CatchErrorHandler(6)
        val handler7  = CatchErrorHandler(7)
        val handler8  = CatchErrorHandler(8)
        val handler9  = CatchErrorHandler(9)
        val handler10 = CatchErrorHandler(10)
        val handler11 = CatchErrorHandler(11)
        val handler12 = CatchErrorHandler(12)
        val handler13 = CatchErrorHandler(13)
        val handler14 = CatchErrorHandler(14)
        val handler15 = CatchErrorHandler(15)
        val handler16 = CatchErrorHandler(16)
        val handler17 = CatchErrorHandler(17)
        val handler18 = CatchErrorHandler(18)
        val handler19 = CatchErrorHandler(19)
        val handler20 = CatchErrorHandler(20)
        val handler21 = CatchErrorHandler(21)
        val handler22 = CatchErrorHandler(22)
        val handler23 = CatchErrorHandler(23)
        val handler24 = CatchErrorHandler(24)
        val handler25 = CatchErrorHandler(25)
        val handler26 = CatchErrorHandler(26)
        val handler27 = CatchErrorHandler(27)
        val handler28 = CatchErrorHandler(28)
        val handler29 = CatchErrorHandler(29)
    }

    override fun invoke(p1: Any?) {
        // Each error branch casts p1 to Throwable, which throws for any other type or for null, so
        // error indexes must receive only throwables.
        when (switchIndex) {
            0  -> {
                val error = p1 as Throwable
                // Reads the cause's message rather than the error's own, so an error with no cause
                // logs null here; branches 1, 2, 3, 5 and 8 do the same.
                LimitTextFormatter.logMessage("getAd --> catchError = ", error.cause?.message, "zwt")
            }
            1  -> {
                val error = p1 as Throwable
                Log.e("zwt", "getCategory --> catchError = ${error.cause?.message}")
            }
            2  -> {
                val error = p1 as Throwable
                // Branches 2, 3 and 5 write identical text, so their log lines cannot be told
                // apart. Example: a cause message of timeout logs addCollectLog --> catchError =
                // timeout under tag zwt.
                Log.e("zwt", "addCollectLog --> catchError = ${error.cause?.message}")
            }
            3  -> {
                val error = p1 as Throwable
                Log.e("zwt", "addCollectLog --> catchError = ${error.cause?.message}")
            }
            5  -> {
                val error = p1 as Throwable
                Log.e("zwt", "addCollectLog --> catchError = ${error.cause?.message}")
            }
            8  -> {
                val error = p1 as Throwable
                Log.e("zwt", "getHotSearch --> catchError = ${error.cause?.message}")
            }
            17 -> {
                val error = p1 as Throwable
                AppContextHolder.getAppHelper()
                // Branches 17 to 27 log the error's own message and pass the throwable itself,
                // unlike the earlier branches that log only the cause's message.
                AppHelper.logTagged("Error occurred: ${error.message}", error, false)
            }
            18 -> {
                val error = p1 as Throwable
                AppContextHolder.getAppHelper()
                AppHelper.logTagged("Error occurred: ${error.message}", error, false)
            }
            20 -> {
                val error = p1 as Throwable
                AppContextHolder.getAppHelper()
                AppHelper.logTagged("Error occurred: ${error.message}", error, false)
            }
            21 -> {
                val error = p1 as Throwable
                AppContextHolder.getAppHelper()
                AppHelper.logTagged("Error occurred: ${error.message}", error, false)
            }
            23 -> {
                val error = p1 as Throwable
                AppContextHolder.getAppHelper()
                AppHelper.logTagged("Error occurred: ${error.message}", error, false)
            }
            24 -> {
                val error = p1 as Throwable
                AppContextHolder.getAppHelper()
                AppHelper.logTagged("Error occurred: ${error.message}", error, false)
            }
            25 -> {
                val error = p1 as Throwable
                AppContextHolder.getAppHelper()
                AppHelper.logTagged("Error occurred: ${error.message}", error, false)
            }
            26 -> {
                val error = p1 as Throwable
                AppContextHolder.getAppHelper()
                AppHelper.logTagged("Error occurred: ${error.message}", error, false)
            }
            27 -> {
                val error = p1 as Throwable
                AppContextHolder.getAppHelper()
                AppHelper.logTagged("Error occurred: ${error.message}", error, false)
            }
            // These handlers only accept a Boolean and ignore it
            4  -> {
                // The cast throws for any non-Boolean or null value, so these indexes act only as
                // a type check on the value.
                p1 as Boolean
            }
            9  -> {
                p1 as Boolean
            }
            10 -> {
                p1 as Boolean
            }
            11 -> {
                p1 as Boolean
            }
        }
    }
}
