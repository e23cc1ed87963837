/*
 * Shows a text block with the stored user id, the coin count from the shared account LiveData and
 * the edited value from the fragment's own ViewModel. The text is not observed: it is rebuilt only
 * when updateUserInfo runs. That happens at view creation and from applyConfirm, which first asks
 * the server for fresh user info when confirmed is set.
 */
package com.kq.bjmfdj.ui.userInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reward.AppViewModels
import com.kq.bjmfdj.utils.UserSPUtils

/** The user-info page: the logged-in user's id and balance, and an editable value confirmed through a dialog. */
class UserinfoFragment : Fragment() {
    class UserinfoViewModel : ViewModel() {
        val editValue = MutableLiveData<String>()
    }

    lateinit var mUserinfoViewModel: UserinfoViewModel
    var confirmed = false
    private var infoView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ViewModel is scoped to this fragment, so editValue survives rotation but not the
        // fragment's destruction.
        mUserinfoViewModel = ViewModelProvider(this)[UserinfoViewModel::class.java]
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val text = TextView(inflater.context)
        infoView = text
        root.addView(text)
        updateUserInfo()
        return root
    }

    /** Shows the user's id, coins and the last edited value. */
    fun updateUserInfo() {
        val money = AppViewModels.postViewModel.accountInfo.value
        val edited = mUserinfoViewModel.editValue.value
        // With id 42, no account data yet and no edit, this reads ID:42 and then 金币:0 on the next
        // line.
        infoView?.text = "ID:" + UserSPUtils.getUserId() + "\n金币:" + (money?.gold ?: 0) +
            if (edited.isNullOrEmpty()) "" else "\n$edited"
    }

    companion object {
        /** A confirmed change refreshes the user from the server. */
        @JvmStatic
        fun applyConfirm(fragment: UserinfoFragment) {
            if (fragment.confirmed) {
                AppViewModels.postViewModel.fetchUserInfo("", fragment.requireActivity(), false)
            }
            fragment.updateUserInfo()
        }
    }
}
