package app.drama

interface ResultCallback {
    fun onResult(result: Any?)
}
