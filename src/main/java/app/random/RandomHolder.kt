package app.random

import app.bridge.WelfareEvent
import app.errors.RandomPool
import java.util.Random

class RandomHolder : WelfareEvent() {
    val randoms = RandomPool(4)

    override fun getRandom(): Random {
        return randoms.get() as Random
    }
}
