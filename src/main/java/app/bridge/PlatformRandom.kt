package app.bridge

import kotlin.random.Random

/**
 * A Random backed by a java.util.Random that subclasses supply through [getRandom]; it also holds
 * the lock and the pending task that SwitchRunnable runs for it.
 */
abstract class PlatformRandom : Random() {
    val syncLock = Any()

    var pendingTask: Runnable = Runnable { }

    abstract fun getRandom(): java.util.Random

    override fun nextBits(bitCount: Int): Int {
        val next = getRandom().nextInt()
        return if (bitCount == 0) 0 else next.ushr(32 - bitCount) and (-bitCount).shr(31)
    }

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    override fun nextLong(): Long = getRandom().nextLong()

    override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    override fun nextDouble(): Double = getRandom().nextDouble()

    override fun nextFloat(): Float = getRandom().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }

    /** Runs the pending task while holding the lock. */
    fun runPendingTask() {
        synchronized(syncLock) {
            pendingTask.run()
        }
    }
}
