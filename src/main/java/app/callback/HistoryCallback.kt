package app.callback

/** Tap on a history entry's delete icon or on a hot item: (text or item, adapter position). */
interface HistoryCallback : (Any?, Int) -> Unit
