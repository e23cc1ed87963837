/*
 * Unchecked exception of the event bus; the Int constructor sets no cause.
 */
package cb

/** Event-bus failure. */
class EventBusException : RuntimeException {
    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(message: String, @Suppress("UNUSED_PARAMETER") unused: Int) : super(message)
}
