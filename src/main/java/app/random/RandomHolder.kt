/*
 * Supplies Random instances to the platform random hook from a four-slot RandomPool.
 */
package app.random

import app.bridge.PlatformRandom
import app.errors.RandomPool
import java.util.Random

class RandomHolder : PlatformRandom() {
    val randoms = RandomPool(4)

    override fun getRandom(): Random {
        return randoms.get() as Random
    }
}
