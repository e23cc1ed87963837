package app.search

import app.reward.AppStore
import com.kq.bjmfdj.data.GnThePostViewModel
import kotlinx.coroutines.CoroutineScope

/** Remembers a search term as the app's last search (AppStore.searchLiveData). */
class SaveSearchHistory(
    private val viewModel: GnThePostViewModel,
    private val keyword: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppStore.searchLiveData.postValue(keyword)
    }
}
