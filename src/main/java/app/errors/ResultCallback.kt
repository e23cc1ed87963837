package app.errors

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.reward.AppViewModels
import app.reward.PostViewDramaLoad
import com.kq.bjmfdj.data.PostViewDramaInfo
import kotlinx.coroutines.launch

/**
 * Result dispatch keyed by [type]: 19 is the DJX logout result handed through CallbackBridge,
 * 23 the drama lookup of a view log (target: PostViewDramaInfo), 28 the theater marquee item click
 * (target: TheaterFragment).
 */
class ResultCallback(@JvmField val type: Int, @JvmField val target: Any?) {

    var result: Any? = null

    fun onResult(result: Any?) {
        this.result = result
        Log.d(TAG, "type $type result $result")
    }

    fun onSuccess(list: List<*>) {
        result = list
        Log.d(TAG, "type $type loaded ${list.size}")
        // A drama the SDK knows gets its view log posted.
        if (type == 23 && list.isNotEmpty()) {
            val viewModel = AppViewModels.postViewModel
            viewModel.viewModelScope.launch(block = PostViewDramaLoad(viewModel, target as PostViewDramaInfo))
        }
    }

    fun onError(message: String) {
        Log.w(TAG, "type $type error $message")
    }

    private companion object {
        const val TAG = "ResultCallback"
    }
}
