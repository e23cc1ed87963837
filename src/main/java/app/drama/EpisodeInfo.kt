package app.drama

/** One episode of a drama: its id and its 1-based episode number. */
class EpisodeInfo(val id: Int, var index: Int)
