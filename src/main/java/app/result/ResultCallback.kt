package app.result

/** A result code with its message. */
interface ResultCallback<T> {
    fun onResult(code: Int, message: String?)
}
