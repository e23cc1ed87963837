/*
 * Adapts a one-argument Kotlin function into a LiveData Observer of any value, and also exposes
 * that function through FunctionAdapter. equals, hashCode and getFunctionDelegate all read the
 * same function field, which keeps the three consistent with each other. onChanged is the path by
 * which each delivered value reaches the function. In every method the branches of the when over
 * kind are identical, so the result depends only on function.
 */
package app.callback

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 Function1 包装成 LiveData 的 Observer，相等性与哈希值都以所包装的函数为准。
 */
class LambdaObserver(val kind: Int, val function: Function1<*, *>) : Observer<Any?>, FunctionAdapter {
    /**
     * Returns true for any object that is both an Observer and a FunctionAdapter whose delegate
     * equals function, so two wrappers around the same lambda match even when their kind differs.
     * A plain Observer that is not a FunctionAdapter never matches, and null or a non-Observer
     * gives false. The test calls function.equals on the other delegate, so equality is only as
     * strict as the wrapped function's own equals.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            1 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            2 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            3 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            4 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            5 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            6 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            7 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            8 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            9 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            10 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            11 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            12 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            13 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            14 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            15 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            16 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            17 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            18 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            19 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }
    }

    /**
     * Returns the wrapped function itself for every kind; equals reads this value from the other
     * object, so two wrappers end up comparing their functions directly.
     */
    override fun getFunctionDelegate(): Function<*> {
            return when (kind) {
                0 -> function
                1 -> function
                2 -> function
                3 -> function
                4 -> function
                5 -> function
                6 -> function
                7 -> function
                8 -> function
                9 -> function
                10 -> function
                11 -> function
                12 -> function
                13 -> function
                14 -> function
                15 -> function
                16 -> function
                17 -> function
                18 -> function
                19 -> function
                else -> function
            }
        }

    /**
     * Hashes the same way the wrapped function does. Wrappers that equals accepts hold functions
     * that are equal to each other, so their hash codes match whenever the function's own hashCode
     * agrees with its equals.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            3 -> function.hashCode()
            4 -> function.hashCode()
            5 -> function.hashCode()
            6 -> function.hashCode()
            7 -> function.hashCode()
            8 -> function.hashCode()
            9 -> function.hashCode()
            10 -> function.hashCode()
            11 -> function.hashCode()
            12 -> function.hashCode()
            13 -> function.hashCode()
            14 -> function.hashCode()
            15 -> function.hashCode()
            16 -> function.hashCode()
            17 -> function.hashCode()
            18 -> function.hashCode()
            19 -> function.hashCode()
            else -> function.hashCode()
        }
    }

    /**
     * Passes the delivered value t, which may be null, straight to function and discards what it
     * returns. The cast to (Any?) -> Any? is unchecked: at runtime only the Function1 shape is
     * tested. A lambda written for a narrower parameter type therefore receives t unconverted, and
     * if t has the wrong type it fails with ClassCastException inside the call.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> (function as (Any?) -> Any?).invoke(t)
            1 -> (function as (Any?) -> Any?).invoke(t)
            2 -> (function as (Any?) -> Any?).invoke(t)
            3 -> (function as (Any?) -> Any?).invoke(t)
            4 -> (function as (Any?) -> Any?).invoke(t)
            5 -> (function as (Any?) -> Any?).invoke(t)
            6 -> (function as (Any?) -> Any?).invoke(t)
            7 -> (function as (Any?) -> Any?).invoke(t)
            8 -> (function as (Any?) -> Any?).invoke(t)
            9 -> (function as (Any?) -> Any?).invoke(t)
            10 -> (function as (Any?) -> Any?).invoke(t)
            11 -> (function as (Any?) -> Any?).invoke(t)
            12 -> (function as (Any?) -> Any?).invoke(t)
            13 -> (function as (Any?) -> Any?).invoke(t)
            14 -> (function as (Any?) -> Any?).invoke(t)
            15 -> (function as (Any?) -> Any?).invoke(t)
            16 -> (function as (Any?) -> Any?).invoke(t)
            17 -> (function as (Any?) -> Any?).invoke(t)
            18 -> (function as (Any?) -> Any?).invoke(t)
            19 -> (function as (Any?) -> Any?).invoke(t)
            else -> (function as (Any?) -> Any?).invoke(t)
        }
    }
}
