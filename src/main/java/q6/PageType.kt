package q6

/** Implemented by a host activity that wants the My tab's page callbacks. */
interface PageType
