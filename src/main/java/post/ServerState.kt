package post

import play.ServerStatusManager

/** The last server status the app saw, and whether a config retry is under way. */
object ServerState {
    val errorLiveData get() = ServerStatusManager.mServerStatusLiveData

    @Volatile
    var isRetrying = false
}
