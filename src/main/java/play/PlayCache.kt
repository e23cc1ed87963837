package play

/** Items cached for playback; cleared when the login state changes. */
class PlayCache private constructor() {
    val items: MutableCollection<Any> = ArrayList()

    companion object {
        @JvmStatic
        val instance by lazy { PlayCache() }
    }
}
