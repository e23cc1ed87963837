/*
 * Defines an unchecked exception whose constructors pass a message, a cause or both to
 * RuntimeException.
 */
package app.errors

class AppException : RuntimeException {
    constructor(message: String) : super(message)

    constructor() : super()

    @Suppress("UNUSED_PARAMETER")
    constructor(s: String, i: Int) : super(s)

    constructor(s: String, e: Throwable) : super(s, e)

    constructor(e: Throwable) : super(e)
}
