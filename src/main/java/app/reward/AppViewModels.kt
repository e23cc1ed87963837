package app.reward

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.kq.bjmfdj.data.GnTheGetViewModel
import com.kq.bjmfdj.data.GnThePostViewModel
import holder.AppContextHolder

/**
 * Holder of the app-wide GnThePostViewModel and GnTheGetViewModel, taken from the application's
 * ViewModelStoreOwner: storeOwner when set (GnApplication sets its own), else the Application
 * itself when it is one, else a store of this holder.
 */
object AppViewModels {
    @Volatile
    var storeOwner: ViewModelStoreOwner? = null

    private val ownStore = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    private fun owner(): ViewModelStoreOwner =
        storeOwner
            ?: runCatching { (AppContextHolder.application as? com.kq.bjmfdj.GnApplication)?.appViewModelStoreOwner }.getOrNull()
            ?: ownStore

    val postViewModel: GnThePostViewModel
        get() = ViewModelProvider(owner())[GnThePostViewModel::class.java]

    val getViewModel: GnTheGetViewModel
        get() = ViewModelProvider(owner())[GnTheGetViewModel::class.java]

    val viewModel: GnThePostViewModel get() = postViewModel

    val instance: GnThePostViewModel get() = postViewModel

    val adContext: GnThePostViewModel get() = postViewModel

    val current: GnThePostViewModel get() = postViewModel
}
