package r6

/** Which list a My-tab page shows: watch history or followed dramas. */
enum class ContinueType {
    History,
    Favorite
}
