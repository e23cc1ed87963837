/*
 * Builds the welfare screen: onCreateView inflates one layout, finds every child view and
 * assembles the view-binding objects by hand, then sets up the adapters, fixed texts and click
 * listeners. The shared state is welfareBinding, which is non-null only from the end of
 * onCreateView until onDestroyView; nearly every method uses it with !!, so those methods must run
 * only while the view exists. The calendar dialog and the sign-in dialog are created on first use
 * and then reused, and permission results are routed to whichever reminder step the calendar
 * dialog is waiting on. The header has two modes, switched by switchTopMode, and the current mode
 * (topVisible) also gates the daily calendar prompt in checkSignInDialog.
 */
package com.kq.bjmfdj.ui.welfare

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.databinding.FragmentWelfareBinding
import com.kq.bjmfdj.databinding.LayoutAdditionCardBinding
import com.kq.bjmfdj.databinding.LayoutAdditionWelfareTopBinding
import com.kq.bjmfdj.databinding.LayoutAverageCardBinding
import com.kq.bjmfdj.databinding.LayoutDailyWelfareBinding
import com.kq.bjmfdj.databinding.LayoutNewUserWelfareBinding
import com.kq.bjmfdj.databinding.LayoutNewUserWelfareTopBinding
import com.kq.bjmfdj.ui.home.HomeViewModel
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.utils.UserSPUtils
import com.sh.jgdj.R
import holder.AppContextHolder
import dialog.CalendarDialog
import dialog.TaskDialog
import prefs.HomeViewModelHolder
import app.reward.AppStore
import tasks.RewardResult
import tasks.ReminderTaskCallback
import utils.CalendarHelper
import util.LinkSpan
import app.welfare.AppBarOffsetListener
import app.welfare.DailyWelfareTaskList
import app.welfare.DialogDismissListener
import app.welfare.DismissCallback
import app.welfare.LayoutChangeListener
import app.welfare.NoOpTurnCardCallback
import app.welfare.TurnCardItem
import app.welfare.WelfareClickListener
import app.welfare.WelfareController
import app.welfare.WelfareTaskUpdater

/**
 * All fields are public vars, and the fragment passes itself to WelfareClickListener,
 * DismissCallback, AppBarOffsetListener, LayoutChangeListener, CalendarDialog, WelfareController
 * and DailyWelfareTaskList, so each of those types can reach the state and methods below.
 */
class WelfareFragment : Fragment() {

    /**
     * Assigned at the end of the binding assembly in onCreateView and set to null in
     * onDestroyView; any method below that dereferences it with !! throws NullPointerException
     * outside that window.
     */
    var welfareBinding: FragmentWelfareBinding? = null
    /**
     * In this class it is only read, by switchTopMode; only when it is 0 does the mode switch also
     * change viewTop.
     */
    var welfareTab = 0
    /**
     * Created in onCreateView with four zero-valued items; kept as a field so that other code can
     * reach the same adapter instance later.
     */
    var turnCardAdapter: TurnCardAdapter? = null
    /**
     * Current header mode. switchTopMode returns early when asked for the mode already set, and
     * checkSignInDialog shows its dialog only while this is true.
     */
    var topVisible = false

    /**
     * 0 means the color has not been loaded yet; styleButton reads it from the app context on
     * first use and reuses it after that.
     */
    var purpleColor = 0
    /**
     * Built on the first showPermissionDialog call and reused afterwards;
     * onRequestPermissionsResult acts on it only while it is showing.
     */
    var cardDialog : CalendarDialog? = null
    var signInDialog : TaskDialog? = null
    var taskDialog : TaskDialog? = null
    /**
     * scrollToCard clears this only after it has actually scrolled, so a request made before
     * layout stays pending until a later call.
     */
    var needScroll = false
    /**
     * Starts true and is set to false by the first permission result of any outcome.
     */
    var permissionPending = true

    // Looks up a child view the way a generated view binding does, failing on a missing one
    private fun <T : View> requireChildView(parent: View, id: Int): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * The target offset adds the daily card's top to the new-user block's bottom, leaving out
     * whichever of the two is hidden. Example: conDjBi visible with top 400 and conNewUser visible
     * with bottom 600 gives smoothScrollTo(0, 1000); with conNewUser hidden it gives 400. The
     * card's top is relative to its own parent, which is why the other block's bottom is added to
     * it.
     */
    fun scrollToCard() {
        if (!needScroll) return
        val binding = welfareBinding ?: return
        // A top of 0 is taken to mean that layout has not placed the card yet. The method returns
        // with needScroll still true, so a later call from handleStep or after a layout pass can
        // finish the scroll.
        if (binding.welfareDaily.conDjBi.top == 0) return
        needScroll = false
        // needScroll has already been cleared at this point, so a hidden card still consumes the
        // request and scrolls only by the new-user offset.
        val nCard = if (binding.welfareDaily.conDjBi.visibility == View.VISIBLE)
            welfareBinding!!.welfareDaily.conDjBi.top else 0
        val nHongBao = if (welfareBinding!!.welfareNew.conNewUser.visibility == View.VISIBLE)
            welfareBinding!!.welfareNew.conNewUser.bottom else 0
        welfareBinding!!.nScrollView.smoothScrollTo(0, nCard + nHongBao)
    }

    /** The login state changed (main screen events 3 and 4): the welfare data is fetched for the new state. */
    fun onLoginChanged(loggedIn: Boolean) {
        AppStore.refreshAll(null)
    }

    /** The next step after the watch row is updated: a pending scroll to the card section. */
    fun handleStep() {
        scrollToCard()
    }

    /**
     * Each mode shows one set of header views and hides the other. For example, true hides
     * linUnLogin and txtToolUnLogin, shows layoutInfoTool, imgLoginBg and conUserInfo, and swaps
     * the top image to the welfare background.
     */
    fun switchTopMode(to_top: Boolean) {
        // Repeated calls with the same mode, which can come from consecutive scroll offsets, stop
        // here, so the visibility changes and observeData run once for each real change.
        if (topVisible == to_top) return
        topVisible = to_top
        val showInfo = if (to_top) View.GONE else View.VISIBLE
        val showTop = if (to_top) View.VISIBLE else View.GONE
        welfareBinding!!.linUnLogin.visibility = showInfo
        welfareBinding!!.txtToolUnLogin.visibility = showInfo
        welfareBinding!!.layoutInfoTool.visibility = showTop
        welfareBinding!!.imgTop.setImageResource(
            if (to_top) R.mipmap.ic_welfare_bg_top
            else R.mipmap.ic_my_bg
        )
        welfareBinding!!.imgLoginBg.visibility = showTop
        welfareBinding!!.conUserInfo.visibility = showTop
        // The addition-top card is forced hidden when leaving top mode but is not shown again when
        // entering it; its visibility in top mode is left to other code.
        if (!to_top) {
            welfareBinding!!.welfareAdditionTop.conAdditionTop.visibility = View.GONE
        }
        if (welfareTab == 0) {
            if (to_top) {
                // The current visibility is compared before setting it, so viewTop is written only
                // when its state actually changes.
                if (welfareBinding!!.viewTop.visibility != View.GONE)
                    welfareBinding!!.viewTop.visibility = View.GONE
            }
            else {
                if (welfareBinding!!.viewTop.visibility != View.VISIBLE)
                    welfareBinding!!.viewTop.visibility = View.VISIBLE
            }
        }

        // Runs after every real mode change, once the views above already reflect the new mode.
        WelfareController.lazyHolder.value.observeData()
    }

    /**
     * States 1 to 4 each set a text color and a background together. Any other state sets only the
     * text and leaves the button's previous colors in place.
     */
    fun styleButton(state: Int, text: String, btn: TextView ) {
        // If the resolved color were itself 0, this check would pass again and reload it on every
        // call.
        if (purpleColor == 0) {
            val context = AppContextHolder.getAppContext()
            purpleColor = context.getColor(R.color.purple_200)
        }
        btn.setText(text)
        when (state) {
            1 -> {
                btn.setTextColor(Color.WHITE)
                btn.setBackgroundResource(R.drawable.orange_button_7_shape)
            }
            2 -> {
                btn.setTextColor(purpleColor)
                btn.setBackgroundResource(R.drawable.grey_button_7_shape)
            }
            3 -> {
                btn.setTextColor(purpleColor)
                btn.setBackgroundResource(R.drawable.type_select_bg_shape)
            }
            4 -> {
                btn.setTextColor(Color.WHITE)
                btn.setBackgroundResource(R.drawable.cheng_button_7_shape)
            }
        }
        // Every call replaces the conNine click listener with code 8. conNine gets no listener in
        // onCreateView, so it stays inert until styleButton has run at least once.
        welfareBinding!!.welfareDaily.conNine.setOnClickListener(WelfareClickListener(this, 8))
    }

    /**
     * Opens the calendar dialog at most once per calendar day, never on the install day, only when
     * signInShowing is not true, and only while topVisible is set. The day it was shown is stored under
     * OpenSignInTime.
     */
    fun checkSignInDialog(signInShowing: Boolean?) {
        // The listener is attached only if the sign-in dialog has already been built by
        // showSignInDialog, and it is replaced on each call. showSignInDialog later overwrites it
        // with its own DismissCallback.
        signInDialog?.setOnDismissListener(DialogDismissListener())
        val today = UserSPUtils.getCurrentDate()
        // If OpenSignInTime has never been written, the default fails the length check below and
        // the shown-today test is skipped.
        val openTime: String = HomeViewModelHolder.getInstance("").prefs.getString("OpenSignInTime", "")
        var firstOpened = false
        var shownToday = false
        if (openTime.length > 0) {
            val openDay = UserSPUtils.getDaysDifference(openTime, today)
            Log.i("zwt", "getShowOpenSignIn --> openSignInTime = $openTime , endDate =$today")
            Log.i("zwt", "getShowOpenSignIn --> openDay = $openDay")
            // A difference of 0 days between the stored day and today means the dialog was already
            // opened today, so the install-age check is skipped and firstOpened stays false.
            if (openDay == 0L) {
                Log.i("zwt", "getShowOpenSignIn --> 今天弹过")
                shownToday = true
            }
        }
        if (!shownToday) {
            val installTime: String = HomeViewModelHolder.getInstance("")
                .prefs.getString("InstallTime", UserSPUtils.getCurrentDate())
            val day = UserSPUtils.getDaysDifference(installTime, today)
            Log.i("zwt", "getDaysDifference --> day =  $today - $installTime = $day")
            // Example: installed yesterday gives day = 1 and firstOpened = true. Installed earlier
            // today gives 0 and false.
            firstOpened = day >= 1
        }

        // Show at most once a day, and only from the day after installation on
        if (firstOpened && signInShowing != true && topVisible) {
            // Passing true makes showPermissionDialog attach DismissCallback(1, this). The date is
            // stored right after, so a second call on the same day gets a difference of 0 and
            // returns without showing.
            showPermissionDialog(true)
            HomeViewModelHolder.getInstance("")
                .putString("OpenSignInTime", UserSPUtils.getCurrentDate())
        }
    }

    /**
     * visible toggles the top cash card. When hidden, the price and date texts are blanked so no stale
     * values remain for the next time it is shown.
     */
    fun setCashInfo(value: String, time_bucket: String, visible: Boolean) {
        // The card's visibility is set before the texts, and hiding it also blanks both texts.
        welfareBinding!!.welfareTop.conNewTop.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            welfareBinding!!.welfareTop.tvNewPrice.setText(value)
            welfareBinding!!.welfareTop.tvNewDate.setText(time_bucket)
        }
        else {
            welfareBinding!!.welfareTop.tvNewPrice.setText("")
            welfareBinding!!.welfareTop.tvNewDate.setText("")
        }
    }

    /**
     * The CalendarDialog is created once and reused. Its goldTask is taken from AppStore on every
     * call, so the cast fails if AppStore.goldTask holds no value. The dismiss listener is only
     * set when autoOpened is true; otherwise whatever listener was set earlier stays.
     */
    fun showPermissionDialog(autoOpened: Boolean) {
        if (cardDialog == null) {
            // The dialog is built with requireContext(), so the first call must come while the
            // fragment is attached. The four settings below are applied only on this first build
            // and persist across later shows.
            val calendarDialog = CalendarDialog(requireContext())
            calendarDialog.reminderCallback = ReminderTaskCallback()
            calendarDialog.rewardResult = RewardResult()
            calendarDialog.valueText = "0"
            calendarDialog.welfareFragment = this
            cardDialog = calendarDialog
        }
        // goldTask is replaced before refreshView and show on every call, so each opening starts
        // from the current AppStore value and not the one from the first build.
        cardDialog?.goldTask = AppStore.goldTask.value as GoldTask
        cardDialog?.refreshView()
        cardDialog?.show()
        if (autoOpened) {
            cardDialog?.setOnDismissListener(DismissCallback(1, this))
        }
    }

    fun showSignInDialog() {
        // The TaskDialog is built once with type 1 and initView, then only shown again on later
        // calls.
        if (signInDialog == null) {
            val mainActivity = requireContext()
            val taskDialog = TaskDialog(mainActivity)
            taskDialog.type = 1
            taskDialog.initView()
            signInDialog = taskDialog
        }
        signInDialog?.show()
        // Attached on every show and replacing any listener set by checkSignInDialog. This dialog
        // passes 0 to DismissCallback, while showPermissionDialog passes 1, so the callback
        // receives a different code for each dialog.
        signInDialog?.setOnDismissListener(DismissCallback(0, this))
    }

    /**
     * Each requireChildView call throws NullPointerException naming the missing resource, so a
     * layout change that drops or renames an id fails here at creation. The views are then passed
     * positionally into the binding constructors, whose parameter order they must match.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider(this) scopes the HomeViewModel to this fragment, not to the activity.
        val homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        val layoutId = R.layout.fragment_welfare
        val contentView = inflater.inflate(layoutId, container, false)

        val itemId = R.id.appBar
        val layAppBar = requireChildView<AppBarLayout>(contentView, itemId)

        val itemId2 = R.id.btnLogout
        val txtLogout = requireChildView<TextView>(contentView, itemId2)

        val itemId3 = R.id.con_toolbar
        val conTool = requireChildView<ConstraintLayout>(contentView, itemId3)

        val itemId4 = R.id.conUserInfo
        val conUser = requireChildView<ConstraintLayout>(contentView, itemId4)

        // The inflated root itself must be a CoordinatorLayout; any other root type makes this
        // cast throw ClassCastException.
        val layMain = contentView as CoordinatorLayout

        val itemId6 = R.id.imgLoginBg
        val imgLogin = requireChildView<ImageView>(contentView, itemId6)

        val itemId7 = R.id.imgTop
        val imgTop = requireChildView<ImageView>(contentView, itemId7)

        val itemId8 = R.id.layout_info
        val layInfo = requireChildView<ConstraintLayout>(contentView, itemId8)

        val itemId9 = R.id.layout_info_tool
        val layInfoTool = requireChildView<LinearLayout>(contentView, itemId9)

        val itemId10 = R.id.linUnLogin
        val linUnLogin = requireChildView<LinearLayout>(contentView, itemId10)

        val itemId11 = R.id.nScrollView
        val scroll = requireChildView<NestedScrollView>(contentView, itemId11)

        val itemId12 = R.id.toolbar
        val toolbar = requireChildView<Toolbar>(contentView, itemId12)

        val itemId13 = R.id.tvGuize
        val tvGuize = requireChildView<TextView>(contentView, itemId13)

        val itemId14 = R.id.tvSy
        val sy = requireChildView<TextView>(contentView, itemId14)

        val itemId15 = R.id.tvSyNumber
        val tvSyNumber = requireChildView<TextView>(contentView, itemId15)

        val itemId16 = R.id.tvSyTag
        val tvSyTag = requireChildView<TextView>(contentView, itemId16)

        val itemId17 = R.id.tvTixian
        val tvTiXian = requireChildView<TextView>(contentView, itemId17)

        val itemId18 = R.id.tvXj
        val xj = requireChildView<TextView>(contentView, itemId18)

        val itemId19 = R.id.tvXjNumber
        val tvXjNumber = requireChildView<TextView>(contentView, itemId19)

        val itemId20 = R.id.tvXjTag
        val tvXjTag = requireChildView<TextView>(contentView, itemId20)

        val itemId21 = R.id.txtHb
        val txtHb = requireChildView<TextView>(contentView, itemId21)

        val itemId22 = R.id.txtJinbi
        val txtJinbi = requireChildView<TextView>(contentView, itemId22)

        val itemId23 = R.id.txtToolUnLogin
        val txtToolUnLogin = requireChildView<TextView>(contentView, itemId23)

        val itemId24 = R.id.txtUnLogin
        val txtUnLogin = requireChildView<TextView>(contentView, itemId24)

        val itemId25 = R.id.txtZfb
        val txtZfb = requireChildView<TextView>(contentView, itemId25)

        val itemId26 = R.id.viewTop
        val viewTop = requireChildView<View>(contentView, itemId26)

        val itemId27 = R.id.welfareAddition
        val welfareAddition = requireChildView<View>(contentView, itemId27)

        // Lookups from here to the card binding search only inside welfareAddition. Ids such as
        // tvLianGet are also searched inside welfareDaily further down, and each search returns
        // the view under its own parent.
        val itemId28 = R.id.conSecond
        val addSecond = requireChildView<ConstraintLayout>(welfareAddition, itemId28)

        val itemId29 = R.id.conThird
        val addThird = requireChildView<ConstraintLayout>(welfareAddition, itemId29)

        val itemId30 = R.id.conTop
        val addTop = requireChildView<ConstraintLayout>(welfareAddition, itemId30)

        val itemId31 = R.id.img20
        val img20 = requireChildView<ImageView>(welfareAddition, itemId31)

        val itemId32 = R.id.img20Second
        val img20Second = requireChildView<ImageView>(welfareAddition, itemId32)

        val itemId33 = R.id.img20Third
        val img20Third = requireChildView<ImageView>(welfareAddition, itemId33)

        val itemId34 = R.id.tv20Title
        val tv20Title = requireChildView<TextView>(welfareAddition, itemId34)

        val itemId35 = R.id.tv20TitleSecond
        val tv20TitleSecond = requireChildView<TextView>(welfareAddition, itemId35)

        val itemId36 = R.id.tv20TitleThird
        val tv20TitleThird = requireChildView<TextView>(welfareAddition, itemId36)

        val itemId37 = R.id.tvLianGet
        val tvLianGet = requireChildView<TextView>(welfareAddition, itemId37)

        val itemId38 = R.id.tvLianGetSecond
        val tvLianGetSecond = requireChildView<TextView>(welfareAddition, itemId38)

        val itemId39 = R.id.tvLianGetThird
        val tvLianGetThird = requireChildView<TextView>(welfareAddition, itemId39)

        val itemId40 = R.id.tvOnce
        val tvOnce = requireChildView<TextView>(welfareAddition, itemId40)

        val itemId41 = R.id.tvOnceSecond
        val tvOnceSecond = requireChildView<TextView>(welfareAddition, itemId41)

        val itemId42 = R.id.tvOnceThird
        val tvOnceThird = requireChildView<TextView>(welfareAddition, itemId42)

        val itemId43 = R.id.tvxianjin
        val tvXianjin = requireChildView<TextView>(welfareAddition, itemId43)

        val itemId44 = R.id.tvxianjinSecond
        val tvXianjinSecond = requireChildView<TextView>(welfareAddition, itemId44)

        val itemId45 = R.id.tvxianjinThird
        val tvXianjinThird = requireChildView<TextView>(welfareAddition, itemId45)

        val itemId46 = R.id.tvxj1
        val tvxj1 = requireChildView<TextView>(welfareAddition, itemId46)

        val itemId47 = R.id.tvxj1Second
        val tvxj1Second = requireChildView<TextView>(welfareAddition, itemId47)

        val itemId48 = R.id.tvxj1Third
        val tvxj1Third = requireChildView<TextView>(welfareAddition, itemId48)

        val itemId49 = R.id.viewOnce
        val viewOnce = requireChildView<View>(welfareAddition, itemId49)

        val itemId50 = R.id.viewOnceSecond
        val viewOnceSecond = requireChildView<View>(welfareAddition, itemId50)

        val itemId51 = R.id.viewOnceThird
        val viewOnceThird = requireChildView<View>(welfareAddition, itemId51)
        // The included root is passed twice, once as the binding root and once as the layout's own
        // top-level view, and the rest follow the constructor's parameter order.
        val LayoutAdditionCardBin  = LayoutAdditionCardBinding(
            welfareAddition as ConstraintLayout,
            welfareAddition as ConstraintLayout,
            addSecond,
            addThird,
            addTop,
            img20,
            img20Second,
            img20Third,
            tv20Title,
            tv20TitleSecond,
            tv20TitleThird,
            tvLianGet,
            tvLianGetSecond,
            tvLianGetThird,
            tvOnce,
            tvOnceSecond,
            tvOnceThird,
            tvXianjin,
            tvXianjinSecond,
            tvXianjinThird,
            tvxj1,
            tvxj1Second,
            tvxj1Third
        )

        val itemId52 = R.id.welfareAdditionTop
        val welfareAdditionTop = requireChildView<View>(contentView, itemId52)

        val itemId53 = R.id.tvAdditionTime
        val tvAdditionTime = requireChildView<TextView>(welfareAdditionTop, itemId53)

        val itemId54 = R.id.viewLineIndex
        val viewLineIndex = requireChildView<LinearLayout>(welfareAdditionTop, itemId54)

        // The top-addition root appears twice, as the root and as the conAdditionTop view that
        // switchTopMode hides.
        val LayoutAdditionWelfareTopBin =  LayoutAdditionWelfareTopBinding(
            welfareAdditionTop as ConstraintLayout,
            welfareAdditionTop,
            tvAdditionTime
        )

        val itemId55 = R.id.welfareAverage
        val wfrAverage = requireChildView<View>(contentView, itemId55)

        val itemId56 = R.id.imGold
        val imgGold = requireChildView<ImageView>(wfrAverage, itemId56)

        val itemId57 = R.id.imgGo
        val imgGo = requireChildView<ImageView>(wfrAverage, itemId57)

        val itemId58 = R.id.tvAverageGold
        val tvGold = requireChildView<TextView>(wfrAverage, itemId58)

        val itemId59 = R.id.tvAveragePrice
        val tvPrice = requireChildView<TextView>(wfrAverage, itemId59)

        val itemId60 = R.id.tvAverageTag
        val tvTag = requireChildView<TextView>(wfrAverage, itemId60)

        val itemId61 = R.id.tvAverageTitle
        val tvTitle = requireChildView<TextView>(wfrAverage, itemId61)

        val itemId62 = R.id.tvGetAverage
        val tvGetAverage = requireChildView<TextView>(wfrAverage, itemId62)

        // The average card's root is passed as both root and container, so conAverageCard (given
        // code 10 below) refers to that root view.
        val LayoutAverageCardBin = LayoutAverageCardBinding(
            wfrAverage as ConstraintLayout,
            wfrAverage as ConstraintLayout,
            imgGo,
            tvGold,
            tvPrice,
            tvTag,
            tvTitle,
            tvGetAverage
        )

        val itemId63 = R.id.welfareDaily
        val wfrDaily = requireChildView<View>(contentView, itemId63)

        val itemId64 = R.id.conAverage
        val conAverage = requireChildView<ConstraintLayout>(wfrDaily, itemId64)

        val itemId65 = R.id.conDjBi
        val conDjBi = requireChildView<ConstraintLayout>(wfrDaily, itemId65)

        val itemId66 = R.id.conFd
        val conFd = requireChildView<ConstraintLayout>(wfrDaily, itemId66)
        val itemId67 = R.id.conFk
        val conFk = requireChildView<ConstraintLayout>(wfrDaily, itemId67)

        val itemId68 = R.id.conLianFan
        val conLianFan = requireChildView<ConstraintLayout>(wfrDaily, itemId68)

        val itemId69 = R.id.conLianWatch
        val conLianWatch = requireChildView<ConstraintLayout>(wfrDaily, itemId69)

        val itemId70 = R.id.conLucky
        val conLucky = requireChildView<ConstraintLayout>(wfrDaily, itemId70)

        val itemId71 = R.id.conNine
        val conNine = requireChildView<ConstraintLayout>(wfrDaily, itemId71)

        val itemId72 = R.id.conQd
        val conQd = requireChildView<ConstraintLayout>(wfrDaily, itemId72)

        val itemId73 = R.id.conXsp
        val conXsp = requireChildView<ConstraintLayout>(wfrDaily, itemId73)

        val itemId74 = R.id.conYy
        val conYy = requireChildView<ConstraintLayout>(wfrDaily, itemId74)

        val itemId75 = R.id.cyDailyBi
        val recyDailyBi = requireChildView<RecyclerView>(wfrDaily, itemId75)

        val itemId76 = R.id.cyDailyFk
        val recyDailyFk = requireChildView<RecyclerView>(wfrDaily, itemId76)

        val itemId77 = R.id.cyLianDay
        val recyLianDay = requireChildView<RecyclerView>(wfrDaily, itemId77)

        val itemId78 = R.id.cyLianFanDay
        val recyLianFanDay = requireChildView<RecyclerView>(wfrDaily, itemId78)

        // Lookups whose results are discarded still throw if the view is missing, so the layout
        // keeps every view the generated binding expects even where the hand-built binding does
        // not take it.
        requireChildView<View>(wfrDaily, R.id.divider01)
        requireChildView<View>(wfrDaily, R.id.divider02)
        requireChildView<View>(wfrDaily, R.id.divider03)
        requireChildView<View>(wfrDaily, R.id.divider04)
        requireChildView<View>(wfrDaily, R.id.divider1)

        val itemId79 = R.id.divider11
        val div11 = requireChildView<View>(wfrDaily, itemId79)

        requireChildView<View>(wfrDaily, R.id.divider2)
        requireChildView<View>(wfrDaily, R.id.divider3)
        requireChildView<View>(wfrDaily, R.id.divider4)

        val itemId80 = R.id.dividerNine
        val divNineCount = requireChildView<View>(wfrDaily, itemId80)

        requireChildView<ImageView>(wfrDaily, R.id.imgAv)
        requireChildView<ImageView>(wfrDaily, R.id.imgFd)
        requireChildView<ImageView>(wfrDaily, R.id.imgFk)
        requireChildView<ImageView>(wfrDaily, R.id.imgLianFan)
        requireChildView<ImageView>(wfrDaily, R.id.imgLianHb)
        requireChildView<ImageView>(wfrDaily, R.id.imgLucky)
        requireChildView<ImageView>(wfrDaily, R.id.imgNine)
        requireChildView<ImageView>(wfrDaily, R.id.imgQd)
        requireChildView<ImageView>(wfrDaily, R.id.imgXjHb)
        requireChildView<ImageView>(wfrDaily, R.id.imgXsp)
        requireChildView<ImageView>(wfrDaily, R.id.imgYy)
        requireChildView<TextView>(wfrDaily, R.id.tvAv)

        val itemId81 = R.id.tvAvGet
        val avGet = requireChildView<TextView>(wfrDaily, itemId81)

        val itemId82 = R.id.tvAvPrice
        val avPrice = requireChildView<TextView>(wfrDaily, itemId82)

        val itemId83 = R.id.tvAvTag
        val avTag = requireChildView<TextView>(wfrDaily, itemId83)

        requireChildView<TextView>(wfrDaily, R.id.tvFd)

        val itemId84 = R.id.tvFdGet
        val fdGet = requireChildView<TextView>(wfrDaily, itemId84)

        val itemId85 = R.id.tvFdPrice
        val fdPrice = requireChildView<TextView>(wfrDaily, itemId85)

        requireChildView<TextView>(wfrDaily, R.id.tvFdTag)

        val itemId86 = R.id.tvFdTime
        val fdTime = requireChildView<TextView>(wfrDaily, itemId86)

        requireChildView<TextView>(wfrDaily, R.id.tvFk)

        val itemId87 = R.id.tvFkGet
        val fkGet = requireChildView<TextView>(wfrDaily, itemId87)

        val itemId88 = R.id.tvFkPrice
        val fkPrice = requireChildView<TextView>(wfrDaily, itemId88)

        val itemId89 = R.id.tvFkTag
        val fkTag = requireChildView<TextView>(wfrDaily, itemId89)

        val itemId90 = R.id.tvLianFan
        val lianFan = requireChildView<TextView>(wfrDaily, itemId90)

        val itemId91 = R.id.tvLianFanGet
        val lianFanGet = requireChildView<TextView>(wfrDaily, itemId91)

        val itemId92 = R.id.tvLianFanPrice
        val lianFanPrice = requireChildView<TextView>(wfrDaily, itemId92)

        val itemId93 = R.id.tvLianFanTag
        val lianFanTag = requireChildView<TextView>(wfrDaily, itemId93)

        val itemId94 = R.id.tvLianFanTag1
        val lianFanTag1 = requireChildView<TextView>(wfrDaily, itemId94)

        val itemId95 = R.id.tvLianGet
        val lianGet = requireChildView<TextView>(wfrDaily, itemId95)

        val itemId96 = R.id.tvLianPrice
        val lianPrice = requireChildView<TextView>(wfrDaily, itemId96)

        val itemId97 = R.id.tvLianTag
        val lianTag = requireChildView<TextView>(wfrDaily, itemId97)

        val itemId98 = R.id.tvLianWatch
        val lianWatch = requireChildView<TextView>(wfrDaily, itemId98)

        requireChildView<TextView>(wfrDaily, R.id.tvLianWatchCount)

        val itemId99 = R.id.tvLuckyGet
        val luckyGet = requireChildView<TextView>(wfrDaily, itemId99)

        val itemId100 = R.id.tvLuckyPrice
        val luckyPrice = requireChildView<TextView>(wfrDaily, itemId100)

        val itemId101 = R.id.tvLuckyTag
        val luckyTag = requireChildView<TextView>(wfrDaily, itemId101)

        requireChildView<TextView>(wfrDaily, R.id.tvLuckyTitle)
        requireChildView<TextView>(wfrDaily, R.id.tvNineGet)

        val itemId102 = R.id.tvNinePrice
        val ninePrice = requireChildView<TextView>(wfrDaily, itemId102)

        val itemId103 = R.id.tvNineTag
        val nineTag = requireChildView<TextView>(wfrDaily, itemId103)

        requireChildView<TextView>(wfrDaily, R.id.tvNineTitle)
        requireChildView<TextView>(wfrDaily, R.id.tvQd)

        val itemId104 = R.id.tvQdGet
        val qdGet = requireChildView<TextView>(wfrDaily, itemId104)

        val itemId105 = R.id.tvQdPrice
        val qdPrice = requireChildView<TextView>(wfrDaily, itemId105)

        val itemId106 = R.id.tvQdTag
        val qdTag = requireChildView<TextView>(wfrDaily, itemId106)

        val itemId107 = R.id.tvTop
        val tvTop = requireChildView<TextView>(wfrDaily, itemId107)

        requireChildView<TextView>(wfrDaily, R.id.tvXj)

        val itemId108 = R.id.tvXjGet
        val xjGet = requireChildView<TextView>(wfrDaily, itemId108)

        val itemId109 = R.id.tvXjPrice
        val xjPrice = requireChildView<TextView>(wfrDaily, itemId109)

        val itemId110 = R.id.tvXjTag
        val xjTag = requireChildView<TextView>(wfrDaily, itemId110)

        requireChildView<TextView>(wfrDaily, R.id.tvXsp)

        val itemId111 = R.id.tvXspGet
        val xspGet = requireChildView<TextView>(wfrDaily, itemId111)

        val itemId112 = R.id.tvXspPrice
        val xspPrice = requireChildView<TextView>(wfrDaily, itemId112)

        val itemId113 = R.id.tvXspTag
        val xspTag = requireChildView<TextView>(wfrDaily, itemId113)

        requireChildView<TextView>(wfrDaily, R.id.tvYy)

        val itemId114 = R.id.tvYyGet
        val yyGet = requireChildView<TextView>(wfrDaily, itemId114)

        val itemId115 = R.id.tvYyPrice
        val yyPrice = requireChildView<TextView>(wfrDaily, itemId115)

        val itemId116 = R.id.tvYyTag
        val yyTag = requireChildView<TextView>(wfrDaily, itemId116)

        requireChildView<View>(wfrDaily, R.id.viewLianPoint)

        // Arguments are positional and must follow the constructor's parameter order.
        val dayBin = LayoutDailyWelfareBinding(
            wfrDaily as ConstraintLayout,
            conAverage,
            conDjBi,
            conFd,
            conFk,
            conLianFan,
            conLianWatch,
            conLucky,
            conNine,
            conQd,
            conXsp,
            conYy,
            recyDailyBi, //cyDailyBi
            recyDailyFk, //cyDailyFk
            recyLianDay, //cyLianDay
            recyLianFanDay, //cyLianFanDay
            div11, //divider11
            divNineCount,  //dividerNine
            avGet,
            avPrice,
            avTag,
            fdGet,
            fdPrice,
            fdTime,
            fkGet,
            fkPrice,
            fkTag,
            lianFan,
            lianFanGet,
            lianFanPrice,
            lianFanTag,
            lianFanTag1,
            lianGet,
            lianPrice,
            lianTag,
            lianWatch,
            luckyGet,
            luckyPrice,
            luckyTag,
            ninePrice,
            nineTag,
            qdGet,
            qdPrice,
            qdTag,
            tvTop,
            xjGet,
            xjPrice,
            xjTag,
            xspGet,
            xspPrice,
            xspTag,
            yyGet,
            yyPrice,
            yyTag
        )

        // The new-user block is searched on its own, so ids repeated from welfareDaily (divider1,
        // imgXjHb, tvXj, tvXjGet, tvXjPrice, tvXjTag, tvTop) resolve to the views inside this
        // block.
        val itemId117 = R.id.welfareNew
        val wfrNew = requireChildView<View>(contentView, itemId117)

        val itemId118 = R.id.conJm
        val conJm = requireChildView<ConstraintLayout>(wfrNew, itemId118)

        val itemId119 = R.id.conXsjm
        val conXsjm = requireChildView<ConstraintLayout>(wfrNew, itemId119)

        val itemId120 = R.id.cyNewDay
        val cyNewDay = requireChildView<RecyclerView>(wfrNew, itemId120)

        val itemId121 = R.id.cyWatchDay
        val cyWatchDay = requireChildView<RecyclerView>(wfrNew, itemId121)

        val itemId122 = R.id.cyXsjmDay
        val cyXsjmDay = requireChildView<RecyclerView>(wfrNew, itemId122)

        requireChildView<View>(wfrNew, R.id.divider1)
        requireChildView<View>(wfrNew, R.id.divider2)
        requireChildView<View>(wfrNew, R.id.dividerXsjm)

        val itemId123 = R.id.imgHb
        val imgNewHb = requireChildView<ImageView>(wfrNew, itemId123)

        requireChildView<ImageView>(wfrNew, R.id.imgWatch)
        requireChildView<ImageView>(wfrNew, R.id.imgXjHb)
        requireChildView<ImageView>(wfrNew, R.id.imgXsjm)

        val itemId124 = R.id.tvGetJm
        val tvGetJm = requireChildView<TextView>(wfrNew, itemId124)
        val itemId125 = R.id.tvJm
        val tvJm = requireChildView<TextView>(wfrNew, itemId125)
        val itemId126 = R.id.tvJmPrice
        val tvJmPrice = requireChildView<TextView>(wfrNew, itemId126)
        val itemId127 = R.id.tvJmTag
        val tvJmTag = requireChildView<TextView>(wfrNew, itemId127)
        requireChildView<TextView>(wfrNew, R.id.tvTop)
        val itemId128 = R.id.tvWatch
        val tvWatch = requireChildView<TextView>(wfrNew, itemId128)
        val itemId129 = R.id.tvWatchCount
        val tvWatchCount = requireChildView<TextView>(wfrNew, itemId129)
        val itemId130 = R.id.tvWatchGet
        val tvWatchGet = requireChildView<TextView>(wfrNew, itemId130)
        val itemId131 = R.id.tvWatchPrice
        val tvWatchPrice = requireChildView<TextView>(wfrNew, itemId131)
        requireChildView<TextView>(wfrNew, R.id.tvWatchTag)
        val itemId132 = R.id.tvWatchVideo
        val tvWatchVideo = requireChildView<ConstraintLayout>(wfrNew, itemId132)
        requireChildView<TextView>(wfrNew, R.id.tvXj)
        val itemId133 = R.id.tvXjGet
        val tvXjGet = requireChildView<TextView>(wfrNew, itemId133)
        val itemId134 = R.id.tvXjParent
        val tvXjParent = requireChildView<ConstraintLayout>(wfrNew, itemId134)
        val itemId135 = R.id.tvXjPrice
        val tvXjPrice = requireChildView<TextView>(wfrNew, itemId135)
        val itemId136 = R.id.tvXjTag
        val newUserXjTag = requireChildView<TextView>(wfrNew, itemId136)
        val itemId137 = R.id.tvXsjm
        val tvXsjm = requireChildView<TextView>(wfrNew, itemId137)
        requireChildView<TextView>(wfrNew, R.id.tvXsjmCount)
        requireChildView<TextView>(wfrNew, R.id.tvXsjmGet)
        val itemId138 = R.id.tvXsjmPrice
        val tvXsjmPrice = requireChildView<TextView>(wfrNew, itemId138)
        val itemId139 = R.id.tvXsjmTag
        val tvXsjmTag = requireChildView<TextView>(wfrNew, itemId139)
        val itemId140 = R.id.tvXsjmTime
        val tvXsjmTime = requireChildView<TextView>(wfrNew, itemId140)
        val itemId141 = R.id.viewPoint
        val viewPoint = requireChildView<View>(wfrNew, itemId141)
        requireChildView<View>(wfrNew, R.id.viewXsjmPoint)


        // wfrNew is passed at both the first and third positions, as the root and as the container
        // view that scrollToCard reads through conNewUser.
        val NewWelfareUserBin = LayoutNewUserWelfareBinding(
            wfrNew as ConstraintLayout,
            conJm,
            wfrNew as ConstraintLayout,
            conXsjm,
            cyNewDay,
            cyWatchDay,
            cyXsjmDay,
            imgNewHb,
            tvGetJm,
            tvJm,
            tvJmPrice,
            tvJmTag,
            tvWatch,
            tvWatchCount,
            tvWatchGet,
            tvWatchPrice,
            tvWatchVideo,
            tvXjGet,
            tvXjParent,
            tvXjPrice,
            newUserXjTag,
            tvXsjm,
            tvXsjmPrice,
            tvXsjmTag,
            tvXsjmTime,
            viewPoint
        )

        val itemId142 = R.id.welfareTop
        val wfrTop = requireChildView<View>(contentView, itemId142)

        requireChildView<ImageView>(wfrTop, R.id.imhHb)

        val itemId143 = R.id.tv_new_date
        val tvNewDate = requireChildView<TextView>(wfrTop, itemId143)

        val itemId144 = R.id.tvNewGl
        val tvNewGl = requireChildView<TextView>(wfrTop, itemId144)

        val itemId145 = R.id.tvNewPrice
        val tvNewPrice = requireChildView<TextView>(wfrTop, itemId145)

        val itemId146 = R.id.tvNewPriceTag
        val tvNewPriceTag = requireChildView<TextView>(wfrTop, itemId146)

        val itemId147 = R.id.tvNewPriceTitle
        val tvNewPriceTitle = requireChildView<TextView>(wfrTop, itemId147)

        val LayoutNewUserWelfareTopBin = LayoutNewUserWelfareTopBinding(
            wfrTop as ConstraintLayout,
            wfrTop,
            tvNewDate,
            tvNewGl,
            tvNewPrice,
            tvNewPriceTag,
            tvNewPriceTitle
        )

        // Once this assignment runs, welfareBinding stays non-null until onDestroyView, and the
        // remaining setup and all other methods depend on that.
        this.welfareBinding = FragmentWelfareBinding(
            layMain,
            layAppBar,
            txtLogout,
            conTool,
            conUser,
            imgLogin,
            imgTop,
            layInfo,
            layInfoTool,
            linUnLogin,
            scroll,
            toolbar,  //toolbar
            tvGuize, 
            sy, //tvSy
            tvSyNumber, //tvSyNumber
            tvSyTag, //tvSyTag
            tvTiXian, //tvTixian
            xj,  //tvXj
            tvXjNumber, //tvXjNumber
            tvXjTag,
            txtHb,
            txtJinbi,
            txtToolUnLogin,
            txtZfb, //txtZfb
            viewTop,
            LayoutAdditionCardBin,
            LayoutAdditionWelfareTopBin,
            LayoutAverageCardBin,
            dayBin,
            NewWelfareUserBin,
            LayoutNewUserWelfareTopBin
        )

        val root: View = welfareBinding!!.root

        // Smaller text sizes for the largest font scale
        if (resources.configuration.fontScale == 1.3f) {
            // Only a scale of exactly 1.3 takes this branch; a scale such as 1.15 or 1.5 keeps the
            // sizes from the layout. These ten views get fixed sp sizes that replace their XML
            // sizes.
            welfareBinding!!.welfareNew.tvWatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            welfareBinding!!.welfareDaily.tvLianFan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            welfareBinding!!.tvXjNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
            welfareBinding!!.tvSyTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            welfareBinding!!.welfareDaily.tvLianWatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            welfareBinding!!.welfareNew.tvXsjm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            welfareBinding!!.welfareTop.tvNewPriceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            welfareBinding!!.welfareTop.tvNewPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            welfareBinding!!.welfareTop.tvNewPriceTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            welfareBinding!!.welfareTop.tvNewDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        }
        resources.getDimension(R.dimen.status_bar_height)
        // The listener is given the fragment and 0 and is called on each vertical offset change of
        // the app bar.
        welfareBinding!!.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this,
            0))


        // The new-day list is a three-column grid, so seven items would fill two full rows and one
        // cell of a third.
        welfareBinding!!.welfareNew.cyNewDay.layoutManager =
            GridLayoutManager(requireContext(), 3)
        welfareBinding!!.welfareDaily.cyDailyBi.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The daily row starts with an empty item list and nine fixed time labels, and its taps go
        // to WelfareTaskUpdater.idleItemCallback. The items are filled in by other code later.
        val welfareTaskUpdater = WelfareTaskUpdater.idleItemCallback
        val dailyBiAdapter = DailyBiAdapter()
        dailyBiAdapter.onClickItemCallback = welfareTaskUpdater
        dailyBiAdapter.items = ArrayList()
        dailyBiAdapter.timeLabels = listOf("30秒", "1分钟", "2.5分钟", "5分钟", "15分钟", "30分钟", "60分钟", "90分钟", "120分钟")
        welfareBinding!!.welfareDaily.cyDailyBi.adapter = dailyBiAdapter

        // Four columns hold exactly the four items added below in a single row.
        welfareBinding!!.welfareDaily.cyDailyFk.layoutManager =
            GridLayoutManager(requireContext(), 4)
        // Each of the four items starts at 0 and is labelled with a place-value position,
        // thousands down to units.
        turnCardAdapter = TurnCardAdapter(NoOpTurnCardCallback.INSTANCE)
        val itemList = ArrayList<TurnCardItem>()
        itemList.add(TurnCardItem(0, "千位"))
        itemList.add(TurnCardItem(0, "百位"))
        itemList.add(TurnCardItem(0, "十位"))
        itemList.add(TurnCardItem(0, "个位"))
        val cardAdapter = turnCardAdapter
        if (cardAdapter != null) {
            // The adapter's own list is cleared and refilled in place, and then
            // notifyDataSetChanged redraws every cell.
            val courses = cardAdapter.courses
            courses.clear()
            courses.addAll(itemList)
            cardAdapter.notifyDataSetChanged()
        }
        // This switch turns on for any scale above 1.0, for example 1.15, while the size overrides
        // above need exactly 1.3.
        turnCardAdapter?.largeFont = resources.configuration.fontScale > 1.0f
        welfareBinding!!.welfareDaily.cyDailyFk.adapter = turnCardAdapter

        // These fixed texts overwrite whatever the layout defines for the new-user and daily
        // cards.
        welfareBinding!!.welfareNew.tvJm.text = "见面领现金"
        welfareBinding!!.welfareNew.imgHb.setImageResource(R.mipmap.ic_welfare_hb)
        welfareBinding!!.welfareNew.tvJmPrice.text = "0.3元"
        welfareBinding!!.welfareNew.tvJmTag.text = "观看1个小视频，即可领0.3元"
        welfareBinding!!.welfareNew.tvXjPrice.text = "1.2元"
        welfareBinding!!.welfareNew.tvXjTag.text = "6/20 前可完成，看满15分钟得现金"
        welfareBinding!!.welfareDaily.tvFkTag.text = "翻多少得多少，明日失效"

        val spannable = SpannableString("如有疑问参考《活动规则》")
        // The string is 12 characters long: six of plain text followed by the six-character
        // bracketed rule title. The span from 6 to 12 therefore covers exactly that title, and the
        // color span below uses the same range.
        spannable.setSpan(LinkSpan(), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val linkColor = AppContextHolder.getAppContext().getResources().getColor(R.color.title_99)
        spannable.setSpan(ForegroundColorSpan(linkColor), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        welfareBinding!!.tvGuize.text = spannable
        // Without LinkMovementMethod the clickable span would not receive taps on tvGuize.
        welfareBinding!!.tvGuize.movementMethod = LinkMovementMethod.getInstance()
        welfareBinding!!.tvGuize.isClickable = true

        welfareBinding!!.welfareNew.cyWatchDay.layoutManager =
            GridLayoutManager(requireContext(), 3)

        // Each code picks the action inside WelfareClickListener. Codes 0 to 17 are spread over
        // these views, and 8 is assigned in styleButton, so a new view needs a code not yet used.
        welfareBinding!!.welfareDaily.conLucky.setOnClickListener(WelfareClickListener(this, 7))
        // Codes 9 and 10 go to two different average views, the row inside the daily block and the
        // separate average card.
        welfareBinding!!.welfareDaily.conAverage.setOnClickListener(WelfareClickListener(this, 9))
        welfareBinding!!.welfareAverage.conAverageCard.setOnClickListener(WelfareClickListener(this, 10))
        welfareBinding!!.btnLogout.setOnClickListener(WelfareClickListener(this, 11))

        welfareBinding!!.welfareTop.tvNewGl.setOnClickListener(WelfareClickListener(this, 14))
        welfareBinding!!.welfareNew.tvXjGet.setOnClickListener(WelfareClickListener(this, 15))
        // Both get-buttons in the new-user block share code 15, so they trigger the same action.
        welfareBinding!!.welfareNew.tvWatchGet.setOnClickListener(WelfareClickListener(this, 15))
        welfareBinding!!.welfareDaily.conLianWatch.setOnClickListener(WelfareClickListener(this, 16))
        welfareBinding!!.welfareDaily.conLianFan.setOnClickListener(WelfareClickListener(this, 17))

        // Codes 0 to 2 sit on daily-block views, while 3 to 6, 12 and 13 sit on views of the main
        // header.
        welfareBinding!!.welfareDaily.conQd.setOnClickListener(WelfareClickListener(this, 0))
        welfareBinding!!.welfareDaily.tvXjGet.setOnClickListener(WelfareClickListener(this, 1))
        welfareBinding!!.welfareDaily.tvXspGet.setOnClickListener(WelfareClickListener(this, 2))
        welfareBinding!!.txtZfb.setOnClickListener(WelfareClickListener(this, 3))
        welfareBinding!!.tvTixian.setOnClickListener(WelfareClickListener(this, 4))
        welfareBinding!!.tvSy.setOnClickListener(WelfareClickListener(this, 5))
        welfareBinding!!.tvSyNumber.setOnClickListener(WelfareClickListener(this, 6))
        welfareBinding!!.tvXj.setOnClickListener(WelfareClickListener(this, 12))
        welfareBinding!!.tvXjNumber.setOnClickListener(WelfareClickListener(this, 13))

        // The controller keeps this fragment; switchTopMode later reaches the same lazy instance
        // through observeData.
        WelfareController.lazyHolder.value.bindFragment(this)

        // The singleton is given the daily binding and the fragment before the observer is added,
        // so both are in place by the time the LiveData delivers a value to onTaskAll.
        val dailyTaskList = DailyWelfareTaskList.lazyInstance.value
        dailyTaskList.dailyWelfareBinding = welfareBinding!!.welfareDaily
        dailyTaskList.welfareFragment = this
        // Observing with viewLifecycleOwner detaches this observer automatically when the view is
        // destroyed.
        AppStore.goldTaskAll.observe(viewLifecycleOwner, Observer(dailyTaskList::onTaskAll))

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every method that dereferences welfareBinding with !! throws if it is called
        // before the next onCreateView.
        welfareBinding = null
        val dailyTaskList = DailyWelfareTaskList.lazyInstance.value
        AppStore.goldTaskAll.removeObserver(Observer(dailyTaskList::onTaskAll))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        permissionPending = false
        // permit becomes true as soon as any entry is not PERMISSION_GRANTED. Example: [GRANTED,
        // DENIED] gives true. An empty result array leaves it false and takes the else branch.
        var permit = false
        for (it in grantResults) {
            if (it != PackageManager.PERMISSION_GRANTED) permit = true
        }
        if (permit) {
            // The cast throws ClassCastException if the fragment is hosted by any activity other
            // than MainActivity.
            val mainActivity = requireActivity() as MainActivity
            mainActivity.setRequestingPermission(false)
            if (cardDialog != null && cardDialog!!.isShowing()) {
                val evtLogger = CalendarHelper
                val openBtn = cardDialog?.getReminderSwitch()
                // If the reminder switch is checked, the close-permission message is shown and the
                // method returns; otherwise the open-permission message is shown. Both require the
                // dialog to be showing.
                if (openBtn !== null && openBtn.isChecked()) {
                    evtLogger.showMessage(getString(R.string.close_calendar_premiss))
                    return
                }
                evtLogger.showMessage(getString(R.string.open_calendar_premiss))
            }
        } else {
            if (cardDialog != null && cardDialog!!.isShowing()) {
                // Request code 0 continues turning the reminder on and 1 continues turning it off;
                // any other code does nothing. Both steps require the calendar dialog to still be
                // showing.
                if (requestCode == 0) {
                    cardDialog?.continueOpenReminder()
                }
                else if (requestCode == 1) {
                    cardDialog?.continueCloseReminder()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // welfareBinding is already set because onCreateView has returned. The listener is called
        // after each layout pass of the daily block, which is when the card positions read by
        // scrollToCard become available.
        welfareBinding!!.welfareDaily.root.addOnLayoutChangeListener(LayoutChangeListener(this))
    }
}
