package app.callbacks

import com.kq.bjmfdj.ui.setting.web.WebViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Kind 0: the web page's answer goes to the WebViewModel's loginResult. */
class WebViewCollector(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as WebViewModel).loginResult.postValue(value)
        }
    }
}
