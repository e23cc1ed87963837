package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel

/** Error stage of the ad (kind 0) and user-info (kind 2) requests of [viewModel]'s screen. */
class CategoryFlow(private val viewModel: GnThePostViewModel, private val kind: Int) : (Throwable) -> Any? {
    override fun invoke(error: Throwable): Any? {
        val request = if (kind == 0) "getAd" else "getUserInfo"
        FlowOperators.logError("$request (${viewModel.javaClass.simpleName})", error)
        return null
    }
}
