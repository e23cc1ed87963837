package app.callbacks

import com.kq.bjmfdj.api.ApiInterface
import kotlin.coroutines.Continuation

/** Request body for FlowHelper.requestFlow: the answer of the web page at [url]. */
class WebRequestLambda(private val url: String, completion: Continuation<Any?>?) : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? {
        return api.loadWebView(url)
    }
}
