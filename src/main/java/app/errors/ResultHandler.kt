package app.errors

import app.drama.ContentType
import app.drama.PlayStatusCallback
import content.ContentStore
import com.kq.bjmfdj.data.GnTheGetViewModel

/** kind 16: the dramas of the hot-search "man" list go to the hot-search LiveData of the drama channel, which Search reads. */
class ResultHandler(val kind: Int, val target: Any?) : PlayStatusCallback {
    override fun onCsjListLoaded(csjList: ArrayList<*>) {
        when (kind) {
            16 -> (target as GnTheGetViewModel).getHotSearchData(ContentStore.channelIdMap.getValue(ContentType.DJ)).postValue(csjList)
        }
    }
}
