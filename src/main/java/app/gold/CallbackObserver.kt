/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function, so
 * wrappers around one lambda match.
 */
package app.gold

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 Function1 包装为 LiveData 的 Observer，nonce 区分不同 lambda
 */
class CallbackObserver<T>(
    private val nonce: Int,
    private val delegate: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
    /**
     * The nonce defaults to 0 and plays no part in equals or hashCode.
     */
    constructor(delegate: Function1<T, Unit>) : this(0, delegate)
    override fun onChanged(t: T) { delegate(t) }
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && delegate == other.getFunctionDelegate()
    override fun hashCode(): Int = delegate.hashCode()
    override fun getFunctionDelegate(): Function<*> = delegate
}
