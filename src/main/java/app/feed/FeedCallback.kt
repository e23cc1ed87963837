package app.feed

import android.util.Log
import androidx.fragment.app.Fragment
import app.drama.PlayStatusCallback
import com.kq.bjmfdj.data.GnTheGetViewModel
import kotlin.jvm.internal.Ref

/**
 * Feed presenter of a screen: the fragment it serves and the errors it is told of. Built with a view
 * model and a result holder, it also takes the dramas of a short-play search page: they become the
 * page's result (added to the gathered ones when append is set) and go to the view model's result LiveData.
 */
open class FeedCallback() : PlayStatusCallback {
    var fragment: Fragment? = null
    var kind = 0
    private var viewModel: GnTheGetViewModel? = null
    private var result: Ref.ObjectRef<Any?>? = null
    private var append = false

    constructor(kind: Int) : this() {
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    constructor(viewModel: GnTheGetViewModel, result: Ref.ObjectRef<*>, kind: Int, append: Boolean) : this() {
        this.viewModel = viewModel
        this.result = result as Ref.ObjectRef<Any?>
        this.kind = kind
        this.append = append
    }

    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    open fun onError(message: String) {
        Log.w("FeedCallback", message)
    }

    override fun onCsjListLoaded(csjList: ArrayList<*>) {
        val holder = result ?: return
        val gathered = holder.element as List<*>?
        holder.element = if (append && gathered != null) gathered + csjList else csjList
        viewModel?.resultLiveData?.postValue(holder.element)
    }
}
