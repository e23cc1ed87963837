package app.content

/** The answer to a gold claim: whether it succeeded and the task the server returned. */
class GoldResult(val success: Boolean, val data: Any?)
