package state

/** The keyword of the search on show; empty when none. */
object SearchState {
    @JvmStatic
    var currentKeyword: String = ""
}
