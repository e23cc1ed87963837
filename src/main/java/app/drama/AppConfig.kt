/*
 * Holds app-wide values: the channel from GnApplication, a fixed channel code and the app name
 * from string resources, read once when the object is first used.
 */
package app.drama

import com.kq.bjmfdj.GnApplication
import com.sh.jgdj.R
import holder.AppContextHolder

object AppConfig {
    val channel: String = GnApplication.appChannel
    val channelCode = "1000110"

    val appName = AppContextHolder.getAppContext().getString(R.string.app_name)

}
