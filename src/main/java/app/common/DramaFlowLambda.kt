package app.common

import android.net.Uri
import com.kq.bjmfdj.api.ApiInterface

/** Request block: the drama's data for [id]. */
class DramaFlowLambda(private val id: Int) : suspend (ApiInterface) -> Any? {

    override suspend fun invoke(api: ApiInterface): Any? = api.getDramaInfo(id)

    companion object {
        /** True for URLs served from this device (files and the local download server). */
        @JvmStatic
        fun isLocalUrl(url: String?): Boolean {
            val scheme = Uri.parse(url ?: return false).scheme ?: return false
            return scheme == "file" || scheme == "content" || scheme == "fetchlocal"
        }
    }
}
