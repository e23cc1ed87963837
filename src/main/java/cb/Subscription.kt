package cb

/** A registered subscriber with one of its methods; active turns false once it is unregistered. */
class Subscription(@JvmField val subscriber: Any, @JvmField val subscriberMethod: SubscriberMethod) {
    @Volatile
    @JvmField
    var active = true

    override fun equals(other: Any?): Boolean =
        other is Subscription && other.subscriber === subscriber && other.subscriberMethod.method == subscriberMethod.method

    override fun hashCode(): Int = System.identityHashCode(subscriber) * 31 + subscriberMethod.method.hashCode()
}
