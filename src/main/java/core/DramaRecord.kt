package core

/** One watched drama: its id and the episode (1-based) to resume at. */
class DramaRecord(val id: Int, var index: Int)
