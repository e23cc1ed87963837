package app.errors

import app.drama.PlayStatusCallback
import com.kq.bjmfdj.data.GnTheGetViewModel

/** kind 16: the dramas of the hot-search "man" list go to that channel's hot-search LiveData. */
class ResultHandler(val kind: Int, val target: Any?) : PlayStatusCallback {
    override fun onCsjListLoaded(csjList: ArrayList<*>) {
        when (kind) {
            16 -> (target as GnTheGetViewModel).getHotSearchData("man").postValue(csjList)
        }
    }
}
