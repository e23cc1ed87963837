package androidx.room

import android.view.View
import android.widget.ImageView
import app.drama.DramaSdkManager
import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError

/**
 * Runnable of several roles: (imageView, itemView, url) loads a cover URL into an image view of a
 * list row; kind 5 loads the dramas of a list of ids for its callback; kind 6 hands CSJ login params to the drama SDK and reports the outcome to its callback.
 */
class CoverOrDramaTask private constructor(
    private val kind: Int,
    private val imageView: ImageView?,
    private val itemView: View?,
    private val url: String?,
    private val manager: DramaSdkManager?,
    private val argument: Any?,
    private val callback: Any?,
) : Runnable {

    constructor(imageView: ImageView, itemView: View, url: String) : this(0, imageView, itemView, url, null, null, null)

    constructor(kind: Int, manager: DramaSdkManager, argument: Any?, callback: Any?) :
        this(kind, null, null, null, manager, argument, callback)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Glide starts loads on the main thread only; the runnable may run on a worker.
            0 -> imageView!!.post { Glide.with(itemView!!.context).load(url).into(imageView) }
            5 -> {
                val dramaCallback = callback as IDJXService.IDJXCallback<List<DJXDrama>>
                if (!DJXSdk.isStartSuccess()) {
                    dramaCallback.onError(DJXError(-1, "drama SDK not started"))
                } else {
                    DJXSdk.service().requestDrama(argument as List<Long>, dramaCallback)
                }
            }
            6 -> {
                // The drama SDK stand-in takes the login only once it is started.
                val started = argument != null && manager!!.repository.isStarted() && DJXSdk.isStartSuccess()
                (callback as (Boolean) -> Unit)(started)
            }
        }
    }
}
