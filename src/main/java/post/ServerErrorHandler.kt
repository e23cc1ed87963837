package post

import android.app.Activity
import cb.e_2
import com.kq.bjmfdj.utils.MessageEvent

/** Turns a server error into the main screen's event 12 (retry the config once). */
class ServerErrorHandler(val kind: Int, val controller: Any?, val activity: Activity) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) e_2.b().post(MessageEvent(12))
    }
}
