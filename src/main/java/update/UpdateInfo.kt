package update

/** A newer version offered by the update server. */
class UpdateInfo(val versionCode: Long, val versionName: String, val downloadUrl: String)
