/*
 * Reads device advertising identifiers from vendor system services, and also serves as one shared
 * implementation of many unrelated callback interfaces. The constructor's providerType picks the
 * behavior in most methods. For Binder-based services, asInterface wraps a bound IBinder in the
 * matching proxy, and getIdFromProxy then drives raw Parcel transactions on that proxy's remote
 * binder, so the object returned by the first call is what the second one expects. The
 * content-provider lookups instead call a provider method and read the returned Bundle. The other
 * members forward reward and logout events and leave video callbacks empty, and the companion
 * object starts activities and maps download status codes.
 */
package app.oaid

import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair

import androidx.fragment.app.FragmentActivity

import com.kq.bjmfdj.ui.income.detail.InComeDetailActivity
import com.kq.bjmfdj.ui.welfare.average.AverageTaskActivity
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError

import app.reward.AppViewModels
import app.reward.CountdownState
import app.reward.EventMessage

import app.drama.ResultCallback
import app.executor.ExecutorResultCallback

import app.callback2.IdListener
import app.callback2.OaidResultBuilder

import app.logging.LoggerImpl

import config.GnConfigProvider

import app.result.LogoutListener
import app.oaid.OaidResult

import msaid.ZuiDeviceIdInterface as DeviceIdInterface
import msaid.ZuiDeviceIdProxy as DeviceIdStub

import app.ad.AdCallback
import app.ads.AdSupplier

import supplier.IdProvider
import app.identifier.IdSource

import openid.AsusDidInterface as AsusInterface
import openid.AsusDidProxy as AsusStub
import openid.HuaweiOpenIdService as OpenDeviceInterface
import openid.HuaweiOpenIdProxy as OpenDeviceStub
import openid.SamsungDeviceIdService as SamsungInterface
import openid.SamsungDeviceIdProxy as SamsungStub

import msaid.MsaIdInterface as MsaInterface
import msaid.MsaIdProxy as MsaStub

import app.media.MediaListener
import app.image.ImageLoader

import update.UpdateManager

/**
 * providerType is fixed at construction and read by every when below. A value a when does not list
 * falls to its else branch, so, for example, type 5 binds through the else descriptor in
 * asInterface.
 */
class VendorIdProvider(@JvmField val providerType: Int) :
    IdProvider, IdSource, ResultCallback, IdListener, AdCallback,
    LogoutListener, AdSupplier, MediaListener, NativeExpressMediaListener,
    ImageLoader, com.apm.insight.c, com.apm.insight.d, ExecutorResultCallback {
    /**
     * Delegates to GnConfigProvider without looking at providerType, so every type gives the same
     * answer.
     */
    override fun isSupported(context: Context): Boolean = GnConfigProvider.isSupported(context)

    /**
     * Only type 4 depends on the OS version. It needs API level 29 or higher, because the check is
     * strictly greater than P (28), so an API 28 device gives false. Every other type reports
     * true, and context is not read.
     */
    override fun isSdkSupported(context: Context?): Boolean = when (providerType) {
        4 -> Build.VERSION.SDK_INT > Build.VERSION_CODES.P
        else -> true
    }

    /**
     * Returns the same name for every providerType.
     */
    override fun getName(): String = "Nubia"

    /**
     * Both branches run the same check. obj is cast to Message, and a null message gives false.
     * Otherwise the result is whether the message's callback equals runnable. A non-null obj that
     * is not a Message fails the cast and throws.
     */
    override fun isCallbackMatch(runnable: Runnable, obj: Any?): Boolean = when (providerType) {
        21 -> {
            val message = obj as Message?
            message != null && runnable.equals(message.callback)
        }
        else -> {
            val message = obj as Message?
            message != null && runnable.equals(message.callback)
        }
    }

    /**
     * Each branch first asks the binder for a local implementation under that branch's descriptor.
     * If one exists in this process and has the expected interface type, it is returned as is.
     * Otherwise a new proxy is built with its remote set to the binder, so later transactions
     * cross processes. A null binder gives null. Types 2 and 7 share one descriptor, and so do
     * types 3 and 11.
     */
    override fun asInterface(iBinder: IBinder?): Any? { return when (providerType) {
        2 -> {
            if (iBinder == null) {
                return null
            }
            // The let turns a local object of the wrong type into null, so the elvis operator
            // falls through to building a new proxy.
            iBinder.queryLocalInterface("com.bun.lib.MsaIdInterface")
                ?.let { if (it is MsaInterface) it else null }
                ?: MsaStub().also {
                    it.remote = iBinder
                }
        }
        3 -> {
            if (iBinder == null) {
                return null
            }
            iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                ?.let { if (it is OpenDeviceInterface) it else null }
                ?: OpenDeviceStub().also {
                    it.remote = iBinder
                }
        }
        7 -> {
            if (iBinder == null) {
                return null
            }
            iBinder.queryLocalInterface("com.bun.lib.MsaIdInterface")
                ?.let { if (it is MsaInterface) it else null }
                ?: MsaStub().also {
                    it.remote = iBinder
                }
        }
        8 -> {
            if (iBinder == null) {
                return null
            }
            iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface")
                ?.let { if (it is DeviceIdInterface) it else null }
                ?: DeviceIdStub().also {
                    it.remote = iBinder
                }
        }
        10 -> {
            if (iBinder == null) {
                return null
            }
            iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                ?.let { if (it is AsusInterface) it else null }
                ?: AsusStub().also {
                    it.remote = iBinder
                }
        }
        11 -> {
            if (iBinder == null) {
                return null
            }
            iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                ?.let { if (it is OpenDeviceInterface) it else null }
                ?: OpenDeviceStub().also {
                    it.remote = iBinder
                }
        }
        else -> {
            if (iBinder == null) {
                return null
            }
            // Reached by every providerType not listed above.
            iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService")
                ?.let { if (it is SamsungInterface) it else null }
                ?: SamsungStub().also {
                    it.remote = iBinder
                }
        }
    } }

    /**
     * Expects the object returned by asInterface for the same providerType. Each branch writes the
     * service's interface token, sends a numbered transaction on the proxy's remote binder,
     * rethrows any remote exception with readException, and reads the reply. Both parcels are
     * recycled in finally whether or not the call throws. Types 2 and 7 use the same descriptor
     * but different transaction codes, 3 and 1.
     */
    override fun getIdFromProxy(obj: Any?): Any? {
        when (providerType) {
            2 -> {
                // A null obj returns null. Otherwise obj is cast to the proxy class to reach its
                // remote binder, which asInterface must already have set.
                val msaStub = (obj as MsaInterface? ?: return null) as MsaStub
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken("com.bun.lib.MsaIdInterface")
                    msaStub.remote!!.transact(3, obtain, obtain2, 0)
                    // readException has to come before reading the reply, because the reply starts
                    // with the exception header written by the service.
                    obtain2.readException()
                    return obtain2.readString()
                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }
            3 -> {
                val openDeviceStub = (obj as OpenDeviceInterface? ?: return null) as OpenDeviceStub
                val remote = openDeviceStub.remote!!
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                // The first transaction, code 1, yields the identifier string. The second, code 2,
                // on the same remote yields an int flag. Both go to the caller together as a Pair.
                val oaid = try {
                    obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    remote.transact(1, obtain, obtain2, 0)
                    obtain2.readException()
                    obtain2.readString()
                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }

                val obtain3 = Parcel.obtain()
                val obtain4 = Parcel.obtain()
                val limitState = try {
                    obtain3.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    remote.transact(2, obtain3, obtain4, 0)
                    obtain4.readException()
                    // Any non-zero int gives true: 1 gives true and 0 gives false.
                    obtain4.readInt() != 0
                } finally {
                    obtain4.recycle()
                    obtain3.recycle()
                }
                return Pair(oaid, limitState)
            }
            7 -> {
                val msaStub = (obj as MsaInterface? ?: return null) as MsaStub
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken("com.bun.lib.MsaIdInterface")
                    msaStub.remote!!.transact(1, obtain, obtain2, 0)
                    obtain2.readException()
                    return obtain2.readString()
                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }
            8 -> {
                val deviceIdStub = (obj as DeviceIdInterface? ?: return null) as DeviceIdStub
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface")
                    deviceIdStub.remote!!.transact(1, obtain, obtain2, 0)
                    obtain2.readException()
                    return obtain2.readString()
                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }
            10 -> {
                val asusStub = (obj as AsusInterface? ?: return null) as AsusStub
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                    asusStub.remote!!.transact(3, obtain, obtain2, 0)
                    obtain2.readException()
                    return obtain2.readString()
                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }
            // Runs the same two-transaction sequence as type 3 and returns the same Pair shape.
            11 -> {
                val openDeviceStub = (obj as OpenDeviceInterface? ?: return null) as OpenDeviceStub
                val remote = openDeviceStub.remote!!
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                val oaid = try {
                    obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    remote.transact(1, obtain, obtain2, 0)
                    obtain2.readException()
                    obtain2.readString()
                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }

                val obtain3 = Parcel.obtain()
                val obtain4 = Parcel.obtain()
                val limitState = try {
                    obtain3.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    remote.transact(2, obtain3, obtain4, 0)
                    obtain4.readException()
                    obtain4.readInt() != 0
                } finally {
                    obtain4.recycle()
                    obtain3.recycle()
                }
                return Pair(oaid, limitState)
            }
            else -> {
                // Handles every type not listed above, which matches the else branch of
                // asInterface.
                val samsungStub = obj as SamsungStub
                val obtain = Parcel.obtain()
                val obtain2 = Parcel.obtain()
                try {
                    obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService")
                    samsungStub.remote!!.transact(1, obtain, obtain2, 0)
                    obtain2.readException()
                    return obtain2.readString()
                } finally {
                    obtain2.recycle()
                    obtain.recycle()
                }
            }
        }
    }

    /**
     * Calls getOAID on the identity provider and accepts the bundle only when its code is 0,
     * returning an OaidResult(3) that holds the id string. A missing code reads as -1 and so
     * counts as failure. In that case a non-empty message is logged and null is returned. Any
     * exception while acquiring or calling the provider is printed and also yields null.
     */
    override fun getNubiaOaid(context: Context): OaidResult? {
        val parse = Uri.parse("content://cn.nubia.identity/identity")
        return try {
            // acquireContentProviderClient returns null when no provider is registered for the
            // authority, and that ends the lookup with null.
            val client = context.contentResolver.acquireContentProviderClient(parse) ?: return null
            // The client is released right after call, also when it throws; only the returned
            // bundle is read after this.
            val bundle = client.use { it.call("getOAID", null, null) }
            if (bundle == null) {
                return null
            }
            if (bundle.getInt("code", -1) == 0) {
                OaidResult(3).apply {
                    oaid = bundle.getString("id")
                }
            } else {
                val string = bundle.getString("message")
                if (!TextUtils.isEmpty(string) && string != null) {
                    Log.e("Logger", string)
                }
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Makes the same provider call as getNubiaOaid, but wraps a success as OaidResult(2). Failure
     * messages and exceptions go through LoggerImpl instead of Log and printStackTrace.
     */
    override fun requestNubiaOaid(context: Context): OaidResult? {
        val parse = Uri.parse("content://cn.nubia.identity/identity")
        return try {
            val client = context.contentResolver.acquireContentProviderClient(parse) ?: return null
            val bundle = client.use { it.call("getOAID", null, null) }
            if (bundle == null) {
                return null
            }
            if (bundle.getInt("code", -1) == 0) {
                OaidResult(2).apply {
                    oaid = bundle.getString("id")
                }
            } else {
                val string = bundle.getString("message")
                // An empty or null message is not logged; the method still returns null.
                if (!TextUtils.isEmpty(string)) {
                    (LoggerImpl.getInstance() as LoggerImpl).logI(1, null, string)
                }
                null
            }
        } catch (e: Exception) {
            (LoggerImpl.getInstance() as LoggerImpl).logE(1, e, "getOaid failed")
            null
        }
    }

    /**
     * Uses the same threshold as type 4 in isSdkSupported: true only from API 29 up, whatever the
     * providerType.
     */
    override fun isAboveSdk28(context: Context?): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.P

    /**
     * Does nothing; no state here needs setting up before a lookup.
     */
    override fun init() {}

    /**
     * Uses an unstable client, so the provider's process dying does not bring this process down
     * with it. A result object is always returned. When the client is null or the call throws
     * RemoteException, oaid and forbidden keep the builder's defaults. Other exceptions propagate
     * after the client is closed.
     */
    override fun readPicoOaid(context: Context): OaidResult {
        val oaidResult = OaidResultBuilder(1)
        var callMethod: Bundle? = null
        val uri = Uri.parse("content://com.pico.idprovider")
        var client: ContentProviderClient? = null

        try {
            client = context.contentResolver.acquireUnstableContentProviderClient(uri)
            // A null client short-circuits to a null bundle instead of throwing.
            callMethod = client?.call("request_oaid", null, null)
        } catch (e: RemoteException) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the client on the success path and the RemoteException
            // path alike.
            client?.close()
        }

        if (null != callMethod) {
            oaidResult.oaid = callMethod.getString("oaid", null)
            // A missing forbidden key reads as false.
            oaidResult.forbidden = callMethod.getBoolean("forbidden", false)
        }
        return oaidResult
    }

    /**
     * Type 5 expects an EventMessage and posts event 113 to the ad context. Any other type expects
     * a Boolean and refreshes the countdown only when it is true. Input of the wrong type, or
     * null, fails the cast and throws.
     */
    override fun onResult(o: Any?) {
        when (providerType) {
            5 -> {
                // the result itself is not used, it only has to be an event
                o as EventMessage
                CountdownState.postEvent(AppViewModels.adContext, 113)
            }
            else -> {
                if (o as Boolean) {
                    CountdownState.refresh(AppViewModels.adContext)
                }
            }
        }
    }

    /**
     * Logs a fixed message and then hands off to UpdateManager.onLogout; the log call does not
     * change the outcome.
     */
    override fun logoutUpdate() {
        Log.i("zwt", "用户点同意 logoutUpdate --- 退出更新 --- ")
        UpdateManager.onLogout()
    }

    /**
     * This and every video callback below are empty, so every NativeExpressMediaListener event is
     * ignored here.
     */
    override fun onVideoComplete(view: NativeExpressADView?) {}

    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {}

    override fun onVideoInit(view: NativeExpressADView?) {}

    override fun onVideoLoading(view: NativeExpressADView?) {}

    override fun onVideoPageClose(view: NativeExpressADView?) {}

    override fun onVideoPageOpen(view: NativeExpressADView?) {}

    override fun onVideoPause(view: NativeExpressADView?) {}

    override fun onVideoReady(view: NativeExpressADView?, videoDuration: Long) {}

    override fun onVideoStart(view: NativeExpressADView?) {}

    override fun onVideoCached(view: NativeExpressADView) {}

    companion object {
        /**
         * Launches the activity with a null type extra. Assigning flags replaces any existing ones
         * with FLAG_ACTIVITY_NEW_TASK alone.
         */
        @JvmStatic
        fun startAverageTask(activity: FragmentActivity) {
            val intent = Intent(activity, AverageTaskActivity::class.java)
            intent.putExtra("type", null as String?)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }

        /**
         * tabType goes into the same type extra. Leaving it out sends null, exactly as
         * startAverageTask does.
         */
        @JvmStatic
        fun startInComeDetail(activity: FragmentActivity, tabType: String? = null) {
            val intent = Intent(activity, InComeDetailActivity::class.java)
            intent.putExtra("type", tabType)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }

        /**
         * Codes 0 to 9 map one to one. Any other value, such as -1 or 12, gives NONE, the same as
         * code 0.
         */
        @JvmStatic
        fun statusFromCode(code: Int): DownloadStatus {
            return when (code) {
                0 -> DownloadStatus.NONE
                1 -> DownloadStatus.QUEUED
                2 -> DownloadStatus.DOWNLOADING
                3 -> DownloadStatus.PAUSED
                4 -> DownloadStatus.COMPLETED
                5 -> DownloadStatus.CANCELLED
                6 -> DownloadStatus.FAILED
                7 -> DownloadStatus.REMOVED
                8 -> DownloadStatus.DELETED
                9 -> DownloadStatus.ADDED
                else -> DownloadStatus.NONE
            }
        }
    }
}
