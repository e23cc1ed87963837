package cb

/** Marks an event-bus subscriber method (EventBus's @Subscribe). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class l_2(
    val threadMode: ThreadMode = ThreadMode.POSTING,
    val sticky: Boolean = false,
    val priority: Int = 0
)
