package handlers

import app.drama.DramaSdkManager

/** Result of loading the played drama's record. 20: the drama is ready, its follow state goes to the player. */
class DramaCallback(val kind: Int) : (Boolean) -> Unit {
    override fun invoke(followed: Boolean) {
        DramaSdkManager.instance.episodeEvents.postValue(followed)
    }
}
