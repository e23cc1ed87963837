package cb

/** A registered subscriber with one of its methods; c turns false once it is unregistered. */
class Subscription(@JvmField val a: Any, @JvmField val b: n_2) {
    @Volatile
    @JvmField
    var c = true

    override fun equals(other: Any?): Boolean =
        other is Subscription && other.a === a && other.b.a == b.a

    override fun hashCode(): Int = System.identityHashCode(a) * 31 + b.a.hashCode()
}
