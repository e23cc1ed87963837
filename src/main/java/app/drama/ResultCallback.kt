package app.drama

interface ResultCallback {
    fun onResult(result: Any?)

    /** A request of the caller's ended (or started); callers without a loading state ignore it. */
    fun setLoading(loading: Boolean) {}
}
