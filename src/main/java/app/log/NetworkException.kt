package app.log

/** A request that failed below HTTP (for example a timeout, 408). */
class NetworkException(val code: Int, message: String) : Exception(message)
