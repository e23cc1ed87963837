/*
 * Implements many Android, ad-SDK and app callback interfaces in one class: the constructor's type
 * code picks the branch each method takes, and target holds the object that branch acts on. The
 * welfare-task callbacks reset countdowns, turn reward cards, show the bonus dialog and complete
 * lucky or order tasks. The binder-based id lookup needs asInterface first, to wrap an IBinder,
 * and then getIdFromProxy, to run the transactions on that wrapper. Ad events are turned into
 * SparseArray messages and handed to the listener that the target exposes. Each method casts
 * target to the class its branch expects, so an instance whose target does not match throws
 * ClassCastException.
 */
package app.welfare

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.viewModelScope
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.kq.bjmfdj.data.CardTask
import com.kq.bjmfdj.data.GoldTask103
import com.kq.bjmfdj.ui.login.LoginFragment
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.ui.welfare.average.AverageTaskFragment
import com.kq.bjmfdj.ui.welfare.luck.LuckyTaskFragment
import com.kq.bjmfdj.ui.welfare.order.OrderTaskFragment
import com.kq.bjmfdj.ui.welfare.treasure.TreasureTaskFragment
import com.kq.bjmfdj.utils.UserSPUtils
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.database.DownloadInfo
import app.reward.CountdownState
import app.reward.AppViewModels
import app.reward.EventMessage
import app.reward.TaskRequestBlock
import app.drama.ResultCallback
import app.callback2.CallbackAdapter
import app.callback2.HonorOaidConnection
import supplier.IdProvider
import dialog.ConfirmDialog
import dialog.ResultHandler
import app.download.CloseableState
import app.ads.AdSupplier
import app.oaid.CommonUtils
import app.oaid.OaidSource
import app.oaid.OaidResult
import app.oaid.SupportCache
import app.oaid.honor.HonorOaidService
import app.oaid.honor.HonorOaidServiceProxy
import app.oaid.coolpad.CoolpadIdManager
import app.oaid.coolpad.CoolpadIdManagerProxy
import app.oaid.client.CoolpadOaidClient
import app.oaid.model.OaidInfo
import app.logging.LoggerImpl
import app.fetch.DatabaseManagerWrapper
import app.fetch.core.DownloadCoordinator
import app.ad.RewardAdLoader
import app.stats.EventLogger
import app.task.TaskCallback
import app.log.AdLog
import app.gdt.NativeAdBridge
import app.gdt.RewardVideoBridge
import app.gdt.VideoHolder
import app.gdt.custom.AdErrorWrapper
import app.gdt.custom.ExpressVideoAd
import app.gdt.custom.InterstitialAdLoader
import app.gdt.custom.InterstitialAdWrapper
import app.gdt.custom.InterstitialVideoAd
import app.gdt.custom.NativeAdItem
import app.gdt.custom.NativeAdListLoader
import app.gdt.custom.NativeAdLoader
import app.gdt.custom.NativeAdWrapper
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback and listener implementation; [type] selects the behaviour and [target] holds the object it acts on.
 */
class SharedCallback(
        val type: Int,
        val target: Any?
): ResultCallback, ResultHandler, CloseableState, IdProvider, OaidSource, AdSupplier,
    NativeADEventListener, ADRewardListener, NativeADUnifiedListener,
    UnifiedInterstitialMediaListener, UnifiedInterstitialADListener, NativeExpressMediaListener {

    /**
     * The no-argument form uses type 11 and a SupportCache(3) target, which is the target that
     * isSupported casts to.
     */
    constructor() : this(11, SupportCache(3))

    /**
     * Type 3 with the private preferences file that loadCachedOaid reads the saved OAID JSON from.
     */
    constructor(context: Context) : this(3, context.getSharedPreferences("device_register_oaid_refine", Context.MODE_PRIVATE))

    /**
     * Type 21 wraps the Fetch database manager that replaceDownload queries by group.
     */
    constructor(fetchDatabaseManagerWrapper: DatabaseManagerWrapper) : this(21, fetchDatabaseManagerWrapper)

    /**
     * Types 0, 1, 2 and 5 have their own branches; every other type code falls to the else branch,
     * which expects an EventMessage and an OrderTaskFragment target.
     */
    public override fun onResult(obj: Any?) {
        when (type) {
            0 -> {
                obj as EventMessage
                val timer = target as CountdownTimer

                // The message content is ignored; any EventMessage restarts the countdown at its
                // full interval.
                timer.remainingSeconds = timer.intervalSeconds
            }

            1 -> {
                obj as CardTask

                // A missing digit card counts as 0 coins, so the total below still adds up.
                val unitsGold = obj.units?.coin ?: 0
                val tensGold = obj.tens?.coin ?: 0
                val hundredsGold = obj.hundreds?.coin ?: 0
                val thousandsGold = obj.thousands?.coin ?: 0

                // Each card is weighted as a decimal digit: units 3, tens 2, hundreds 0 and
                // thousands 1 give 3 + 20 + 0 + 1000 = 1023.
                val gold = unitsGold + 10 * tensGold + 100 * hundredsGold + 1000 * thousandsGold
                Log.i("zwt", "getCardTask --> gold = $gold")

                (CountdownState.cardTaskData.value!!.detail as GoldTask103?)?.schedule = gold

                (CountdownState.cardTaskData.value!!.detail as GoldTask103?)?.detail = obj

                // schedule counts the cards whose status is 1, so it ranges from 0 to 4.
                var schedule = 0

                if (obj.units?.status == 1) {
                    schedule++
                }

                if (obj.tens?.status == 1) {
                    schedule++
                }

                if (obj.hundreds?.status == 1) {
                    schedule++
                }

                if (obj.thousands?.status == 1) {
                    schedule++
                }

                val welfareController = target as WelfareController
                val fragment = welfareController.mFragment
                fragment.turnCardAdapter?.apply {
                    // Unlike the gold total above, this line asserts that all four cards are
                    // present and passes their raw coins together with the flipped count.
                    setCoins(obj.units!!.coin, obj.tens!!.coin, obj.hundreds!!.coin, obj.thousands!!.coin, schedule)
                }

                // The item for the latest flip is found by counting back from 4: with schedule 1,
                // item 3 gets state 3 and item 2 gets state 1.
                val typePosition = 4 - schedule
                Log.i("zwt", "typePosition = $typePosition ,schedule =$schedule")
                val cardAdapter = welfareController.mFragment.turnCardAdapter
                (cardAdapter?.courses?.get(typePosition) as TurnCardItem?)?.state = 3
                cardAdapter?.notifyItemChanged(typePosition)
                // At schedule 4 the index is 0 and there is no earlier item, so 3 - schedule would
                // be -1; this guard skips that second update.
                if (typePosition != 0){
                    (cardAdapter?.courses?.get(3 - schedule) as TurnCardItem?)?.state = 1
                    cardAdapter?.notifyItemChanged(3 - schedule)
                }

            }

            2 -> {
                // The Boolean is only cast-checked; its value never changes what the branch does.
                obj as Boolean
                val state = target as WelfareState

                state.run {
                    // Nothing is shown when bonusPer is null. The dialog is built once, reused on
                    // later calls, and has its per value refreshed before every show.
                    bonusPer?.let {
                        if (bonusDialog == null) {
                            bonusDialog = ConfirmDialog(mFragment.requireContext(), 0).apply {
                                this.per = it
                            }
                        }
                        bonusDialog!!.per = it
                        bonusDialog!!.show()
                    }
                }


            }

            5 -> {
                // A false result is ignored. The return on the next line leaves onResult entirely
                // when the fragment is no longer attached to an activity.
                if (obj as Boolean) {
                    (target as LuckyTaskFragment).run {
                        if (activity == null) return
                        baseData?.let {
                            CountdownState.completeTask(it.base_id, AppViewModels.viewModel, TaskCallback(5))
                        }
                    }
                }
            }

            else -> {
                // Reached by every type code without its own branch; this path assumes the
                // order-task fragment is the target.
                obj as EventMessage
                if (obj.success) {
                    // Task 112 is always requested again after a successful event. The analytics
                    // event is logged only when a non-zero user id is stored.
                    CountdownState.requestTask(AppViewModels.viewModel, 112)
                    if (UserSPUtils.getUserId() != 0L) {
                        EventLogger.getInstance("")
                            .onEvent("add_calendar_id_order")
                    }
                    val listTaskData = CountdownState.orderTaskData.value
                    // The order-task helper is refreshed only when the LiveData already holds
                    // data.
                    if (listTaskData != null) {
                        (target as OrderTaskFragment).taskHelper.update(listTaskData)
                    }
                }
            }
        }

        }


    /**
     * Reports the download coordinator's closed flag; only instances whose target is a
     * DownloadCoordinator can answer this.
     */
    override fun isClosed(): Boolean {
        return (target as DownloadCoordinator).closed
    }

    /**
     * Type 4 and any type not listed do nothing. Type 12 opens the treasure box, and type 22
     * starts login from the fragment.
     */
    override fun onPositive(positive: String){
        when(type) {
            4-> return
            12 -> {
                (target as TreasureTaskFragment).openBox()
                return
            }
            22 -> {
                LoginFragment.startLogin(target as LoginFragment)
                return
            }
        }
    }


    /**
     * Type 7 uses one OAID service descriptor, and every other type uses the device-id manager
     * descriptor. An in-process implementation is returned as is; otherwise a proxy wrapping the
     * binder is returned. A null binder gives null.
     */
    override fun asInterface(iBinder: IBinder?): Any? {
        var result: Any? = null
        when (type) {
            7 -> {
                if (iBinder != null) {
                    val local = iBinder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService")
                    if (local != null && local is HonorOaidService) {
                        result = local
                    } else {
                        val proxy = HonorOaidServiceProxy()
                        result = proxy
                        proxy.remote = iBinder
                    }
                }
            }
            else -> {
                if (iBinder != null) {
                    val local = iBinder.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager")
                    if (local != null && local is CoolpadIdManager) {
                        result = local
                    } else {
                        val proxy = CoolpadIdManagerProxy()
                        result = proxy
                        proxy.remote = iBinder
                    }
                }
            }
        }
        return result
    }

    @Throws(RemoteException::class)
    override fun getIdFromProxy(service: Any?): Any? {
        var result: Any? = null
        when (type) {
            7 -> {
                // A null service skips both transactions, and the method returns null.
                val oaidService = service as HonorOaidService?
                if (oaidService != null) {
                    val connection = target as HonorOaidConnection
                    val oaidCallback = connection.oaidCallback
                    val remote = (oaidService as HonorOaidServiceProxy).remote
                    // Two transactions are made on the same remote binder: code 2 sends the
                    // connection's OAID callback binder, and code 3 sends its limit callback
                    // binder.
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService")
                        data.writeStrongBinder(oaidCallback)
                        remote.transact(2, data, reply, 0)
                        // readException rethrows an exception written by the remote side; the
                        // finally block still recycles both parcels.
                        reply.readException()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                    val limitCallback = connection.limitCallback
                    val data2 = Parcel.obtain()
                    val reply2 = Parcel.obtain()
                    try {
                        data2.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService")
                        data2.writeStrongBinder(limitCallback)
                        remote.transact(3, data2, reply2, 0)
                        reply2.readException()
                    } finally {
                        reply2.recycle()
                        data2.recycle()
                    }
                    // Neither reply carries a value beyond readException, so a non-null empty
                    // string is returned to show that the calls completed.
                    result = ""
                }
            }
            else -> {
                val manager = service as CoolpadIdManager?
                if (manager != null) {
                    // The caller's package name is the only argument sent. The string read back
                    // from the reply is returned as the id, and it may itself be null.
                    val packageName = ((target as CoolpadOaidClient).context as Context).packageName
                    val proxy = manager as CoolpadIdManagerProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    val oaid: String?
                    try {
                        data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager")
                        data.writeString(packageName)
                        proxy.remote.transact(2, data, reply, 0)
                        reply.readException()
                        // The string is read only after readException succeeds, so a remote
                        // failure propagates before oaid is assigned.
                        oaid = reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                    result = oaid
                }
            }
        }
        return result
    }

    /**
     * Type 4 loads a reward ad, type 12 requests the box task, and type 22 does nothing. Any other
     * type falls through to the MainActivity path after the when.
     */
    override fun onNegative(negative: String){
        when(type) {
            4 -> {
                val fragment = target as AverageTaskFragment
                val baseData = fragment.baseData
                // The ad loads only when the fragment has task data with an ad id; otherwise the
                // branch returns without any effect.
                if (baseData != null && baseData.base_ad_id != null) {
                    Log.i("zwt", "loadRewardAd it.base_ad_id=" + baseData.base_ad_id)
                    val activity = fragment.requireActivity()
                    RewardAdLoader.loadRewardAd(fragment.adLoader, activity, baseData.base_ad_id!!, baseData, 0, 0, 32)
                }
                return
            }
            12 -> {
                // The task request runs only when the fragment allows ad 5 and the box view
                // reports ready. It is launched in the shared view model's scope.
                if ((target as TreasureTaskFragment).canShowAd(5)){
                    if (target.binding!!.boxView.isReady) {
                        val viewModel = AppViewModels.viewModel
                        viewModel.viewModelScope.launch(block = TaskRequestBlock(viewModel, 5, null))
                    }
                }
                return
            }
            22 -> return
        }
        // Switches to tab 3 and marks the welfare fragment for scrolling. The runnable is posted
        // to the main thread, so it runs after this call returns.
        val activity = target as MainActivity
        activity.selectTab(3)
        val fragment = activity.mWelfareFragment
        fragment.needScroll = true
        CommonUtils.mainThread().post(TaskRunnable(1, fragment))
    }

    /**
     * A null context is reported as unsupported; otherwise the answer comes from the SupportCache
     * target and is cast to Boolean.
     */
    override fun isSupported(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return (target as SupportCache).get(context) as Boolean
    }
    
    /**
     * Each interstitial callback follows the same steps: log it, fetch the wrapper's listener,
     * fill a SparseArray through SdkUtils.o with the event's code, then apply the listener. No
     * event is sent before onADReceive has created the wrapper.
     */
    override fun onADClosed() {
        AdLog.log("onADClose")
        val listener = (target as InterstitialAdLoader).adWrapper?.listener
        if (listener != null) {
            val array = SparseArray<Any?>()
            com.ss.ttvideoengine.SdkUtils.o(60006, array, -99999987, -99999985, Void::class.java)
            listener.apply(array)
        }
    }

    /**
     * A fixed label for the OAID source that getOaid reads from a content provider.
     */
    override fun getName(): String {
        return "Meizu"
    }
    
    override fun onADExposure() {
        AdLog.log("onADExposure")
        val listener = (target as InterstitialAdLoader).adWrapper?.listener
        if (listener != null) {
            val array = SparseArray<Any?>()
            com.ss.ttvideoengine.SdkUtils.o(60009, array, -99999987, -99999985, Void::class.java)
            listener.apply(array)
        }
    }

    override fun onADLeftApplication() {
        AdLog.log("onADLeftApplication")
        val listener = (target as InterstitialAdLoader).adWrapper?.listener
        if (listener != null) {
            val array = SparseArray<Any?>()
            com.ss.ttvideoengine.SdkUtils.o(60012, array, -99999987, -99999985, Void::class.java)
            listener.apply(array)
        }
    }
    
    override fun onADOpened() {
        AdLog.log("onADOpened")
        val listener = (target as InterstitialAdLoader).adWrapper?.listener
        if (listener != null) {
            val array = SparseArray<Any?>()
            com.ss.ttvideoengine.SdkUtils.o(60011, array, -99999987, -99999985, Void::class.java)
            listener.apply(array)
        }
    }

    /**
     * Type 13 notifies the native bridge, and type 14 forwards code 1009 to the video holder's ad.
     * Every other type is treated as an interstitial click with code 60004.
     */
    override fun onADClicked() {
        when(type) {
            13 -> {
                (target as NativeAdBridge).notifyOnClickAd()
                return
            }
            14 -> {
                val bridge: MediationBaseAdBridge = target as VideoHolder
                // The event is dropped when the bridge has no mGMAd to apply it to.
                if (bridge.mGMAd != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(1009, array, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(array)
                }
                return
            }
            else -> {
                AdLog.log("onADClicked")
                val listener = (target as InterstitialAdLoader).adWrapper?.listener
                if (listener != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(60004, array, -99999987, -99999985, Void::class.java)
                    listener.apply(array)
                }
                return
            }
        }
    }

    /**
     * Type 16 wraps only the first item and ignores a null or empty list. Every other type wraps
     * each item and also delivers an empty list. Both put 60000 under -99999987 and null under
     * -99999985.
     */
    override fun onADLoaded(list : List<NativeUnifiedADData>?) {
        when (type) {
            16 -> {
                AdLog.log("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
                val loader = target as NativeAdLoader
                val listener = loader.listener
                if (listener != null && list != null && list.size > 0) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60000)
                    array.put(-99999985, null)
                    val nativeUnifiedADData = list[0]
                    val wrapper = NativeAdWrapper()
                    wrapper.isDestroyed = false
                    // Each wrapper gets a CallbackAdapter of type 8 that points back at the
                    // wrapper itself.
                    wrapper.callback = CallbackAdapter(8, wrapper)
                    wrapper.adData = nativeUnifiedADData
                    array.put(50005, wrapper)
                    listener.apply(array)
                }
                return
            }
            else -> {
                AdLog.log("onADLoaded native list = $list list.size = ${list?.size ?: 0}")
                val loader = target as NativeAdListLoader
                val listener = loader.listener
                if (listener != null && list != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60000)
                    array.put(-99999985, null)
                    val items = ArrayList<NativeAdItem>(list.size)
                    for (data in list) {
                        val item = NativeAdItem()
                        item.isDestroyed = false
                        // List items use CallbackAdapter type 9, again bound to the item it
                        // belongs to.
                        item.callback = CallbackAdapter(9, item)
                        item.adData = data
                        items.add(item)
                    }
                    // The whole list goes under key 50015, whereas the single-ad path uses 50005.
                    array.put(50015, items)
                    listener.apply(array)
                }
                return
            }
        }
    }
    
    /**
     * The wrapper is created only when a listener exists, and only once per loader. A later
     * receive reuses the first wrapper and the interstitial it captured.
     */
    override fun onADReceive() {
        AdLog.log("adn onADReceive")
        val loader = target as InterstitialAdLoader
        val listener = loader.listener
        if (listener != null) {
            if (loader.adWrapper == null) {
                val interstitialAd = loader.interstitialAd
                val wrapper = InterstitialAdWrapper()
                wrapper.interstitialAd = interstitialAd
                loader.adWrapper = wrapper
            }
            val array = SparseArray<Any?>()
            array.put(-99999987, 60008)
            array.put(-99999985, null)
            array.put(50005, loader.adWrapper)
            listener.apply(array)
        }
    }
    
    /**
     * Errors reported through this callback produce no listener event.
     */
    override fun onADError(adError : AdError?) {
    }

    /**
     * Type 16 hands the error to NativeAdLoader, and type 17 reports it to the list loader's
     * listener. Every other type reports it to the interstitial loader's listener.
     */
    override fun onNoAD(error : AdError?) {
        when(type) {
            16 -> {
                AdLog.log("onNoAD adError = $error")
                NativeAdLoader.notifyError(target as NativeAdLoader, error)
            }
            17 -> {
                AdLog.log("onNoAD adError = $error")
                val loader = target as NativeAdListLoader
                val listener = loader.listener
                if (listener != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    // The error is always wrapped, even when it is null, and put under key 50006
                    // next to code 60001.
                    array.put(50006, AdErrorWrapper(error))
                    listener.apply(array)
                }
            }
            else -> {
                AdLog.log("adnOnError adError = $error")
                val loader = target as InterstitialAdLoader
                val listener = loader.listener
                if (listener != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    array.put(50006, AdErrorWrapper(error))
                    listener.apply(array)
                }
            }
        }
    }

    /**
     * Type 13 notifies the native bridge; every other type forwards code 1008 to the video
     * holder's ad if it has one.
     */
    override fun onADExposed() {
        when(type) {
            13 -> { (target as NativeAdBridge).notifyOnShowAd();return; }
            else -> {
                val bridge: MediationBaseAdBridge = target as VideoHolder
                if (bridge.mGMAd != null) {
                    val array = SparseArray<Any?>()
                    com.ss.ttvideoengine.SdkUtils.o(1008, array, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(array)
                }
            }
        }
    }

    override fun onADStatusChanged() {
    }

    override fun onRenderFail() {
    }

    /**
     * The map argument is not read. The reward flag, amount and name come from the bridge and are
     * added under keys 8017 to 8019 after the SdkUtils.o call.
     */
    override fun onReward(map : Map<String, Any>?) {
        MediationApiLog.i("TMe", "GdtFullVideoLoader onRewardVerify")
        val bridge: MediationBaseAdBridge = target as RewardVideoBridge
        if (bridge.mGMAd != null) {
            val array = SparseArray<Any?>()
            com.ss.ttvideoengine.SdkUtils.o(1018, array, -99999987, -99999985, Void::class.java)
            array.put(8017, true)
            array.put(8018, bridge.getRewardAmount())
            array.put(8019, bridge.getRewardName())
            bridge.mGMAd.apply(array)
        }
    }

    override fun onRenderSuccess() {
    }

    private fun handleAdError(adError: AdError) {}

    private fun handleLoadError(adError: AdError) {}

    private fun handleShow() {}

    private fun handleClose() {}

    /**
     * Queries a content provider, passing "oaid" as the selection argument, and reads the value
     * column of the first row. A missing provider (null cursor) or any exception gives null. The
     * cursor is closed in every case.
     */
    override fun getOaid(context: Context): OaidResult? {
        var query: Cursor? = null
        try {
            query = context.contentResolver.query(Uri.parse("content://com.meizu.flyme.openidsdk/"),  null, null, arrayOf("oaid"), null)
            if (query == null) return null

            // The result is tagged with source code 2. Its oaid stays null when the cursor is
            // already closed or has no value column.
            val res = OaidResult(2)
            res.oaid = if (!query.isClosed) {
                // The moveToFirst result is not checked; any exception from reading the row is
                // caught below and turned into null.
                query.moveToFirst()
                val columnIndex = query.getColumnIndex("value")
                if (columnIndex >= 0) query.getString(columnIndex) else null
            } else {
                null
            }
            return res
        } catch (th: Throwable) {
            LoggerImpl.getInstance().log(1, th, "getOaid failed")
            return null
        } finally {
            CommonUtils.closeQuietly(query)
        }
    }

    /**
     * Video completion sends code 60005 to the interstitial video's listener, and nothing happens
     * when no listener is set.
     */
    override fun onVideoComplete() {
        AdLog.log("onVideoComplete")
        val listener = (target as InterstitialVideoAd).listener
        if (listener != null) {
            val array = SparseArray<Any?>()
            com.ss.ttvideoengine.SdkUtils.o(60005, array, -99999987, -99999985, Void::class.java)
            listener.apply(array)
        }
    }

    override fun onVideoError(adError: AdError?) {
        AdLog.log("onVideoError adError = $adError")
        // Unlike the other events, this one puts Void::class.java rather than null under
        // -99999985, and adds the wrapped error under 50006 with code 60010.
        val listener = (target as InterstitialVideoAd).listener ?: return
        listener.apply(
            SparseArray<Any?>().apply {
                put(-99999987, 60010)
                put(-99999985, Void::class.java)
                put(50006, AdErrorWrapper(adError))
            }
        )
    }

    /**
     * The remaining video progress callbacks, in both forms, intentionally do nothing.
     */
    override fun onVideoCached() = Unit

    override fun onVideoInit() = Unit

    override fun onVideoLoading() = Unit

    override fun onVideoPageClose() = Unit

    override fun onVideoPageOpen() = Unit

    override fun onVideoPause() = Unit

    override fun onVideoReady(duration: Long) = Unit

    override fun onVideoStart() = Unit

    override fun onVideoCached(nativeExpressADView: NativeExpressADView?) = Unit

    override fun onVideoInit(nativeExpressADView: NativeExpressADView?) = Unit

    override fun onVideoLoading(nativeExpressADView: NativeExpressADView?) = Unit

    override fun onVideoPageClose(nativeExpressADView: NativeExpressADView?) = Unit

    override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView?) = Unit

    override fun onVideoPause(nativeExpressADView: NativeExpressADView?) = Unit

    override fun onVideoReady(nativeExpressADView: NativeExpressADView?, duration: Long) = Unit

    override fun onVideoStart(nativeExpressADView: NativeExpressADView?) = Unit

    /**
     * The express-video callbacks use the same codes as the interstitial video ones, but read the
     * listener from the ExpressVideoAd target.
     */
    override fun onVideoComplete(nativeExpressADView: NativeExpressADView?) {
        AdLog.log("onVideoComplete nativeExpressADView = $nativeExpressADView")
        val listener = (target as ExpressVideoAd).listener
        if (listener != null) {
            val array = SparseArray<Any?>()
            com.ss.ttvideoengine.SdkUtils.o(60005, array, -99999987, -99999985, Void::class.java)
            listener.apply(array)
        }
    }

    override fun onVideoError(nativeExpressADView: NativeExpressADView?, adError: AdError?) {
        AdLog.log("onVideoError nativeExpressADView = $nativeExpressADView adError = $adError")
        val listener = (target as ExpressVideoAd).listener ?: return
        listener.apply(
            SparseArray<Any?>().apply {
                put(-99999987, 60010)
                put(-99999985, Void::class.java)
                put(50006, AdErrorWrapper(adError))
            }
        )
    }

    /**
     * Reads the last saved OAID record.
     *
     * @return the saved OAID details, or null when none is stored or it cannot be parsed
     */
    fun loadCachedOaid(): OaidInfo? {
        val oaidSp = (target as SharedPreferences)
        // The empty default means that a missing key skips parsing and the method returns null.
        val oaidCache = oaidSp.getString("oaid", "")

        var lastOaidFullInfo: OaidInfo? = null
        if (!TextUtils.isEmpty(oaidCache)) {
            try {
                val json = JSONObject(oaidCache!!)
                // Passing null as the fallback makes a missing id or req_id come back as null
                // instead of text.
                val oaid = json.optString("id", null)
                val vaid = json.optString("req_id", null)
                // Each optional field is null when its key is absent, so OaidInfo can tell a
                // missing field apart from a stored -1.
                val isLimited = if (json.has("is_track_limited")) json.optBoolean("is_track_limited") else null
                val takeTime = if (json.has("take_ms")) json.optLong("take_ms", -1) else null
                val timeStamp = if (json.has("time")) json.optLong("time", -1) else null
                val differTimes = if (json.has("query_times")) json.optInt("query_times", -1) else null
                val versionCode = if (json.has("hw_id_version_code")) json.optLong("hw_id_version_code", -1) else null

                lastOaidFullInfo = OaidInfo(oaid, vaid, isLimited, takeTime, timeStamp, differTimes, versionCode)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return lastOaidFullInfo
    }

    /**
     * Returns the downloads of the given group with the entry that has the same id as [download] replaced by it.
     */
    fun replaceDownload(value: Int, download: Download): ArrayList<Download> {

        // The group's downloads are cast to ArrayList, so the list returned by the wrapper must be
        // that type.
        val listData = (target as DatabaseManagerWrapper).getDownloadsByGroup(value) as ArrayList<Download>

        // Entries are matched by DownloadInfo id: for ids [5, 7, 9] and a download with id 7,
        // index 1 is replaced. An id of 8 gives -1 and leaves the list unchanged.
        val oldDownloadIndex = listData.indexOfFirst { (it as DownloadInfo).id == (download as DownloadInfo).id }

        if (oldDownloadIndex != -1) {
            listData[oldDownloadIndex] = download
        }

        // The returned list is the one obtained from the wrapper, with at most one entry replaced.
        return listData
    }
}
