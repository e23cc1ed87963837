package cb

/** Marks an event-bus subscriber method. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Subscribe(
    val threadMode: ThreadMode = ThreadMode.POSTING,
    val sticky: Boolean = false,
    val priority: Int = 0
)
