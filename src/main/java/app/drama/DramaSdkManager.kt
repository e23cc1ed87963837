package app.drama

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXDramaListener
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.model.NovStory
import androidx.constraintlayout.motion.widget.DispatchRunnable
import com.kq.bjmfdj.data.PostViewDramaInfo

/** Holds the DJX player widget and the drama state shared by the player and the lists; runs SDK tasks in order. */
class DramaSdkManager private constructor() {
    val repository = Repository()

    /** Whether the playing drama is followed (favourite icon of the player). */
    val episodeEvents = MutableLiveData<Boolean>()

    /** Follow result posted by FollowCallback. */
    val followState = MutableLiveData<Boolean>()

    private val handler = Handler(Looper.getMainLooper())

    fun enqueue(task: Runnable) {
        handler.post(task)
    }

    fun submit(task: Runnable) {
        enqueue(task)
    }

    fun execute(task: Runnable) {
        enqueue(task)
    }

    /** Runs a task against the SDK once it has started. */
    fun runOnSdk(task: () -> Unit) {
        if (DJXSdk.isStartSuccess()) enqueue(Runnable { task() })
    }

    /** Opens the reader on the story. */
    fun openStory(story: NovStory) {
        NovSdk.openNovel(story)
    }

    /** Moves the player widget to the episode. */
    fun sdkSel(index: Int) {
        repository.widget?.setCurrentDramaIndex(index)
    }

    class Repository {
        var widget: IDJXWidget? = null
        var activity: Activity? = null
        var onRelease: (() -> Unit)? = null
        var listener: IDJXDramaListener? = null

        /** Told the episode index each time the widget plays an episode. */
        var onEpisodePlay: ((Int) -> Unit)? = null

        fun isStarted(): Boolean = DJXSdk.isStartSuccess()

        /** Loads the drama with this id from the SDK; before the SDK has started the callback gets an error. */
        fun loadDrama(id: Long, index: Int, fromHistory: Boolean, callback: IDJXService.IDJXCallback<List<DJXDrama>>) {
            if (!DJXSdk.isStartSuccess()) {
                callback.onError(DJXError(-1, "drama SDK not started"))
                return
            }
            DJXSdk.service().requestDrama(listOf(id), callback)
        }

        fun createListener(): IDJXDramaListener {
            val created = object : IDJXDramaListener {
                override fun onDJXVideoPlay(map: Map<String, Any?>) {
                    val index = map["index"] as? Int ?: return
                    onEpisodePlay?.invoke(index)
                    // The played drama's view log goes to the server once the SDK has looked the drama up.
                    val dramaId = map["drama_id"] as? Long ?: return
                    val info = PostViewDramaInfo().also { it.id = dramaId.toInt() }
                    instance.enqueue(DispatchRunnable(21, info, DramaRepository()))
                }
            }
            listener = created
            return created
        }
    }

    companion object {
        @JvmStatic
        val instanceHolder: Lazy<DramaSdkManager> = lazy { DramaSdkManager() }

        @JvmStatic
        val instance: DramaSdkManager
            get() = instanceHolder.value
    }
}
