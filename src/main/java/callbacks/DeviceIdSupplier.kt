/*
 * Supplies device identifiers and a set of SDK callbacks from one class whose behavior is chosen
 * by the constructor's variant number. For identifiers that come from a bound service, asInterface
 * turns an IBinder into the matching interface or proxy, and getIdFromProxy then runs a Parcel
 * transaction on that proxy to read the identifier. getOaidFromPpsOrHuawei reads global settings
 * first and otherwise hands a variant-7 instance to CoreHelper for binding, while
 * getOaidFromProvider asks a content provider instead. The companion parses crash-protector rules
 * from settings JSON, uploads defended-crash reports on an executor, and opens InComeActivity.
 */
package callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import android.os.Message
import android.os.Parcel
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair

import androidx.fragment.app.FragmentActivity

import com.apm.applog.AppLog
import com.apm.insight.CrashType
import com.apm.insight.ICommonParams
import com.apm.insight.MonitorCrash
import com.apm.insight.entity.Header
import com.kq.bjmfdj.ui.income.InComeActivity

import app.reward.CountdownState
import app.reward.AppViewModels

import handler.ResultHandler

import drama.OaidCallback

import java.util.ArrayList
import java.util.HashMap

import app.oaid.OaidResult
import identity.LogoutListener

import org.json.JSONArray
import org.json.JSONObject

import supplier.IdProvider
import supplier.IdSource
import oaid.ExtendedOaidResult as OaidInfo
import app.oaid.SupportCache as SupportChecker

import app.callback2.IdListener

import ads.AdCallback

import app.oaid.OaidSource

import tasks.CrashTask

import monitor.ApmConfig
import app.executor.ApmUtil
import messaging.MessageWrapper as MessageHolder
import monitor.ResultCallback
import monitor.SettingsConfig

import dialog.DialogListener

import update.UpdateManager

import image.ImageLoader

import permission.PermissionUtils

import flow.DefaultHttpSender

import params.AppParams

import http.HttpSender
import http.HttpResponse

import protector.ProtectorRule

import core.CoreHelper

import crash.CrashUtils

import upload.UploadManager
import upload.UploadTask

import packages.PackageUtils

import messaging.MessageWrapper

import openid.AsusDidInterface as AsusIdService
import openid.AsusDidProxy as AsusIdServiceProxy
import openid.AsusDidStub as AsusIdServiceStub
import openid.SamsungDeviceIdService as SamsungIdService
import openid.SamsungDeviceIdProxy as SamsungIdServiceProxy
import openid.SamsungDeviceIdStub as SamsungIdServiceStub
import msaid.ZuiDeviceIdInterface as ZuiIdService
import msaid.ZuiDeviceIdProxy as ZuiIdServiceProxy
import msaid.ZuiDeviceIdStub as ZuiIdServiceStub

import openid.AsusDidInterface
import openid.AsusDidProxy
import openid.AsusDidStub
import openid.HuaweiOpenIdProxy
import openid.HuaweiOpenIdService
import openid.HuaweiOpenIdStub
import openid.SamsungDeviceIdProxy
import openid.SamsungDeviceIdService
import openid.SamsungDeviceIdStub

import msaid.MsaIdInterface
import msaid.MsaIdProxy
import msaid.MsaIdStub
import msaid.QikuOaidInterface
import msaid.QikuOaidProxy
import msaid.QikuOaidStub
import msaid.ZuiDeviceIdInterface
import msaid.ZuiDeviceIdProxy
import msaid.ZuiDeviceIdStub

/**
 * Each instance fixes its behavior through variant. asInterface and getIdFromProxy must be used
 * with the same variant, because getIdFromProxy casts to the proxy type that asInterface creates
 * for that variant. Values 1, 3, 4, 6, 7, 9, 10 and 11 each pick their own branch, and any other
 * value falls through to the QikuOaidProxy branch. The values 2, 5 and 20 change isSupported,
 * setLimitAdTracking and hasCallback.
 */
class DeviceIdSupplier(@JvmField val variant: Int) :
    HttpSender,
    IdProvider,
    IdSource,
    OaidCallback,
    IdListener,
    AdCallback,
    LogoutListener,
    AppParams,
    DialogListener,
    ICommonParams,
    ResultCallback,
    ResultHandler,
    ImageLoader {
    /**
     * The status is always reported as 200, whatever DefaultHttpSender returned. The response is
     * converted with toByteArray.
     */
    override fun sendRequest(
        type: String?, reqHeaders: HashMap<Any, Any>?, body: ByteArray?
    ): HttpResponse? {
        val response = DefaultHttpSender.request(type, reqHeaders, body)
        return HttpResponse(200, response.toByteArray())
    }

    /**
     * These listener bodies are empty, so the events they receive are dropped. allowCheck accepts
     * every dialog tag, and getCommonParams returns a new empty map on each call.
     */
    override fun onDataReceived(input: Any?) {}
    override fun onPositiveButton(positive: String) {}
    override fun onNegativeButton(negative: String) {}
    fun allowCheck(dialogTag: String?): Boolean { return true }
    override fun onStop() {}
    override fun getCommonParams(): Map<String, Any?>? {return HashMap()}

    override fun isSupported(context: Context?): Boolean {
        // Every variant except 2 decides by platform level alone: SDK_INT 29 or higher passes, so
        // API 28 returns false.
        if (variant != 2) {
            return Build.VERSION.SDK_INT > 28
        }
        // Variant 2 needs a context, and with null it reports unsupported without consulting the
        // shared checker.
        if (context == null) return false
        
        // The checker result is cast to Boolean, so the shared SupportChecker(2) must yield a
        // Boolean for this context.
        return SUPPORT_CHECKER.get(context) as Boolean
    }

    // Reads the identifier through the vendor service proxy selected by the variant.
    override fun getIdFromProxy(supplierProxy: Any?): Any? {
        // The nested checks route by variant: 1 goes to the AsusIdService branch at the bottom, 3
        // to ZuiIdService, 4 to SamsungIdServiceProxy, 6 to AsusDidInterface, 7 to
        // HuaweiOpenIdService, 9 to SamsungDeviceIdProxy, 10 to MsaIdInterface, 11 to
        // ZuiDeviceIdInterface, and anything else to QikuOaidInterface. For most branches a null
        // proxy skips the branch and ends at return null. Variants 4 and 9 use non-null casts,
        // which throw on null.
        if (variant != 1) {
            if (variant != 3) {
                if (variant != 4) {
                    if (variant != 6) {
                        if (variant != 7) {
                            if (variant != 9) {
                                if (variant != 10) {
                                    if (variant != 11) {
                                        if (supplierProxy as QikuOaidInterface? != null) {
                                            val proxy = supplierProxy as QikuOaidProxy?
                                            val data = Parcel.obtain()
                                            val reply = Parcel.obtain()
                                            try {
                                                // The token must match the descriptor the remote
                                                // stub enforces. Transaction code 3 is the call this
                                                // interface is given here.
                                                data.writeInterfaceToken("com.qiku.id.IOAIDInterface")
                                                if (!proxy!!.remote.transact(3, data, reply, 0)) {
                                                    QikuOaidStub.code
                                                }
                                                // readException rethrows in this process any
                                                // exception the service wrote into the reply. Only
                                                // after that header is consumed does the reply
                                                // position reach the string.
                                                reply.readException()
                                                return reply.readString()
                                            } finally {
                                                reply.recycle()
                                                data.recycle()
                                            }
                                        }
                                    } else if (supplierProxy as ZuiDeviceIdInterface? != null) {
                                        // Uses the same transaction pattern as the branch above,
                                        // with the ZuiDeviceIdInterface descriptor and code 1.
                                        val proxy = supplierProxy as ZuiDeviceIdProxy?
                                        val data = Parcel.obtain()
                                        val reply = Parcel.obtain()
                                        try {
                                            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface")
                                            proxy!!.remote.transact(1, data, reply, 0)
                                            reply.readException()
                                            return reply.readString()
                                        } finally {
                                            reply.recycle()
                                            data.recycle()
                                        }
                                    }
                                } else if (supplierProxy as MsaIdInterface? != null) {
                                    // Uses the same pattern with the MsaIdInterface descriptor and
                                    // code 1.
                                    val proxy = supplierProxy as MsaIdProxy?
                                    val data = Parcel.obtain()
                                    val reply = Parcel.obtain()
                                    try {
                                        data.writeInterfaceToken("com.bun.lib.MsaIdInterface")
                                        if (!proxy!!.remote.transact(1, data, reply, 0)) {
                                            MsaIdStub.code
                                        }
                                        reply.readException()
                                        return reply.readString()
                                    } finally {
                                        reply.recycle()
                                        data.recycle()
                                    }
                                }
                            } else {
                                val proxy = supplierProxy as SamsungDeviceIdService as SamsungDeviceIdProxy
                                val data = Parcel.obtain()
                                val reply = Parcel.obtain()
                                try {
                                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService")
                                    proxy.remote.transact(1, data, reply, 0)
                                    reply.readException()
                                    return reply.readString()
                                } finally {
                                    reply.recycle()
                                    data.recycle()
                                }
                            }
                        } else if (supplierProxy as HuaweiOpenIdService? != null) {
                            // This is the only branch with two transactions and a Pair result.
                            // Code 1 reads the identifier string, then code 2 returns an int that
                            // becomes the flag.
                            val proxy = supplierProxy as HuaweiOpenIdProxy?
                            val data = Parcel.obtain()
                            val reply = Parcel.obtain()
                            var flag = true
                            var str: String? = null
                            try {
                                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                                proxy!!.remote.transact(1, data, reply, 0)
                                reply.readException()
                                str = reply.readString()
                            } finally {
                                reply.recycle()
                                data.recycle()
                            }
                            // The first parcels are already recycled, so the second call needs new
                            // ones instead of reusing data and reply.
                            val data2 = Parcel.obtain()
                            val reply2 = Parcel.obtain()
                            try {
                                data2.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                                proxy!!.remote.transact(2, data2, reply2, 0)
                                reply2.readException()
                                // Any non-zero int counts as true: a reply of 1 gives true and 0
                                // gives false.
                                flag = reply2.readInt() != 0
                            } finally {
                                reply2.recycle()
                                data2.recycle()
                            }
                            // getOaidFromPpsOrHuawei reads first as the identifier and second as
                            // the limit-ad-tracking value.
                            return Pair<String, Boolean?>(str, flag)
                        }
                    } else if (supplierProxy as AsusDidInterface? != null) {
                        val proxy = supplierProxy as AsusDidProxy?
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                            proxy!!.remote.transact(3, data, reply, 0)
                            reply.readException()
                            return reply.readString()
                        } finally {
                            reply.recycle()
                            data.recycle()
                        }
                    }
                } else {
                    val proxy = supplierProxy as SamsungIdServiceProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService")
                        proxy.remote.transact(1, data, reply, 0)
                        reply.readException()
                        return reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
            } else if (supplierProxy as ZuiIdService? != null) {
                // Variant 3 mirrors variant 11 through the aliased Zui types: same descriptor,
                // same code 1.
                val proxy = supplierProxy as ZuiIdServiceProxy?
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface")
                    proxy!!.remote.transact(1, data, reply, 0)
                    reply.readException()
                    return reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        } else if (supplierProxy as AsusIdService? != null) {
            // Variant 1 uses the aliased AsusIdService types but the same descriptor and code 3 as
            // variant 6.
            val proxy = supplierProxy as AsusIdServiceProxy?
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                proxy!!.remote.transact(3, data, reply, 0)
                reply.readException()
                return reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
        // This is reached when a nullable proxy is null, so callers must treat null as no
        // identifier.
        return null
    }

    // Uses the local interface when the binder lives in this process, otherwise wraps it in the vendor proxy.
    override fun asInterface(service: IBinder?): Any? {
        // Routes by the same variant table as getIdFromProxy, so each variant produces the type
        // that method later casts to.
        if (variant != 1) {
            if (variant != 3) {
                if (variant != 4) {
                    if (variant != 6) {
                        if (variant != 7) {
                            if (variant != 9) {
                                if (variant != 10) {
                                    if (variant != 11) {
                                        QikuOaidStub.code
                                        // A null binder yields null for every variant through the
                                        // final return.
                                        if (service != null) {
                                            // queryLocalInterface returns an object only when this
                                            // process holds the implementation for that
                                            // descriptor. A matching local object is returned
                                            // directly, so calls skip parceling.
                                            val iInter: IInterface? =
                                                service.queryLocalInterface("com.qiku.id.IOAIDInterface")
                                            if (iInter != null && iInter is QikuOaidInterface) {
                                                return iInter
                                            }
                                            // Otherwise a new proxy wraps the remote binder, and
                                            // its remote field is what getIdFromProxy transacts
                                            // on.
                                            val iface = QikuOaidProxy()
                                            iface.remote = service
                                            return iface
                                        }
                                    } else {
                                        ZuiDeviceIdStub.code
                                        if (service != null) {
                                            val iInter: IInterface? =
                                                service.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface")
                                            if (iInter != null && iInter is ZuiDeviceIdInterface) {
                                                return iInter
                                            }
                                            val iface = ZuiDeviceIdProxy()
                                            iface.remote = service
                                            return iface
                                        }
                                    }
                                } else {
                                    MsaIdStub.code
                                    if (service != null) {
                                        val iInter: IInterface? =
                                            service.queryLocalInterface("com.bun.lib.MsaIdInterface")
                                        if (iInter != null && iInter is MsaIdInterface) {
                                            return iInter
                                        }
                                        val iface = MsaIdProxy()
                                        iface.remote = service
                                        return iface
                                    }
                                }
                            } else {
                                SamsungDeviceIdStub.code
                                if (service != null) {
                                    val iInter: IInterface? =
                                        service.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService")
                                    if (iInter != null && iInter is SamsungDeviceIdService) {
                                        return iInter
                                    }
                                    val iface = SamsungDeviceIdProxy()
                                    iface.remote = service
                                    return iface
                                }
                            }
                        } else {
                            HuaweiOpenIdStub.code
                            if (service != null) {
                                val iInter: IInterface? =
                                    service.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                                if (iInter != null && iInter is HuaweiOpenIdService) {
                                    return iInter
                                }
                                val iface = HuaweiOpenIdProxy()
                                iface.remote = service
                                return iface
                            }
                        }
                    } else {
                        AsusDidStub.code
                        if (service != null) {
                            val iInter: IInterface? =
                                service.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                            if (iInter != null && iInter is AsusDidInterface) {
                                return iInter
                            }
                            val iface = AsusDidProxy()
                            iface.remote = service
                            return iface
                        }
                    }
                } else {
                    SamsungIdServiceStub.code
                    if (service != null) {
                        val iInter: IInterface? =
                            service.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService")
                        if (iInter != null && iInter is SamsungIdService) {
                            return iInter
                        }
                        val iface = SamsungIdServiceProxy()
                        iface.remote = service
                        return iface
                    }
                }
            } else {
                ZuiIdServiceStub.code
                if (service != null) {
                    val iInter: IInterface? =
                        service.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface")
                    if (iInter != null && iInter is ZuiIdService) {
                        return iInter
                    }
                    val iface = ZuiIdServiceProxy()
                    iface.remote = service
                    return iface
                }
            }
        } else {
            AsusIdServiceStub.code
            if (service != null) {
                val iInter: IInterface? =
                    service.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                if (iInter != null && iInter is AsusIdService) {
                    return iInter
                }
                val iface = AsusIdServiceProxy()
                iface.remote = service
                return iface
            }
        }
        // This is reached only with a null binder.
        return null
    }

    /**
     * Returns the AppLog did when an instance exists for loader.P(), and an empty string rather
     * than null when none does.
     */
    override fun getDeviceId(): String? {
        val loader = com.apm.insight.GlobalState.a()
        val appLog = AppLog.getInstance(loader.P())
        return if (appLog != null) {
            appLog.getDid()
        } else {
            ""
        }
    }

    /**
     * User id and session id are fixed at 0 and null.
     */
    override fun getUserId(): Long { return 0L }

    override fun getSessionId(): String? { return null }

    /**
     * Returns true only when type is a wrapper holding a Message whose callback equals runnable. A
     * null type, or a wrapper without a message, gives false.
     */
    override fun hasCallback(runnable: Runnable?, type: Any?): Boolean {
        if (variant != 20) {
            val msg: Message? = (type as MessageWrapper?)?.message
            return (msg != null && runnable!! == msg.callback)
        }
        
        val msg: Message? = (type as MessageHolder?)?.message
        return (msg != null && runnable!! == msg.callback)
    }

    /**
     * Plugin, debug and patch info are fixed at null, false and null.
     */
    override fun getPluginInfo(): Map<String, Int>? { return null }
    override fun isDebugMode(): Boolean { return false }
    override fun getPatchInfo(): List<String>? { return null }

    /**
     * The cast throws for null or a non-Boolean before anything is posted. Variant 5 posts event
     * 113 to the shared AppViewModels instance, and every other variant asks CountdownState to
     * refresh it.
     */
    override fun setLimitAdTracking(value: Any?) {
        if (variant != 5) {
            value as Boolean
            CountdownState.refresh(AppViewModels.instance)
            return
        }
        
        value as Boolean
        CountdownState.notifyEvent(AppViewModels.instance, 113)
        return
    }

    override fun getOaidFromPpsOrHuawei(context: Context): OaidResult? {
        // version starts at 0, so a result that gets no identifier from either source keeps
        // version 0 and no oaid.
        val result = OaidInfo(3)
        result.version = 0L
        try {
            val oaid = Settings.Global.getString(context.contentResolver, "pps_oaid")
            val trackingEnabled = Settings.Global.getString(context.contentResolver, "pps_track_limit")
            // Only a non-empty pps_oaid ends the method early. A null or empty value, or a
            // settings read that throws, falls through to the service binding.
            if (!TextUtils.isEmpty(oaid)) {
                result.oaid = oaid
                // parseBoolean gives true only for the text true in any letter case, so a missing
                // pps_track_limit reads as false.
                result.limitAdTracking = java.lang.Boolean.parseBoolean(trackingEnabled)
                // The settings path stamps a fixed version constant instead of a package
                // versionCode.
                result.version = 202003021704L
                return result
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        
        val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
        intent.setPackage("com.huawei.hwid")
        
        // A variant-7 instance is passed as the IdProvider. In this class, variant 7 is the branch
        // whose getIdFromProxy returns a Pair of identifier and flag, matching the cast on the
        // bind result. An exception from bind is not caught here and leaves the method.
        val provider = DeviceIdSupplier(7)
        val pair = CoreHelper(context, intent, provider as IdProvider).bind() as Pair<String, Boolean>?
        
        if (pair != null) {
            // This runs only with a non-null bind result; a null result returns with version 0 and
            // no oaid.
            result.oaid = pair.first
            result.limitAdTracking = pair.second
            var version = 0
            // The version comes from the versionCode of the package the intent is pinned to. A
            // missing package or a lookup that throws keeps version at 0.
            try {
                val packageInfo = PackageUtils.getPackageInfo(context, "com.huawei.hwid", 0)
                if (packageInfo != null) {
                    version = packageInfo.versionCode
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            result.version = version.toLong()
        }
        return result
    }

    /**
     * Delegates to UpdateManager.start; nothing held by this instance is released.
     */
    override fun releaseResources() { UpdateManager.start() }

    /**
     * Queries the identity content provider with the getOAID call. It returns an OaidResult(1)
     * only when the bundle's code is 0; a missing provider, a null bundle, any other code, or an
     * exception all give null.
     */
    override fun getOaidFromProvider(context: Context): OaidResult? {
        val uri = Uri.parse("content://cn.nubia.identity/identity")

        try {
            val client = context.contentResolver.acquireContentProviderClient(uri)
            
            if (client == null) {
                return null
            }
            
            // use closes the provider client after the call whether or not it throws, so the
            // client is released on every path past the null check.
            val bundle = client.use { it.call("getOAID", null, null) }

            if (bundle == null) {
                return null
            }
            
            // getInt defaults to -1, so a bundle without a code key counts as failure.
            if (bundle.getInt("code", -1) == 0) {
                val result = OaidResult(1)
                result.oaid = bundle.getString("id")
                return result
            }
            
            val msg = bundle.getString("message")
            if (TextUtils.isEmpty(msg)) {
                return null
            }

        } catch (th: Exception) {
            val errMsg = th.message
            return null
        }
        return null
    }
    companion object {
        /**
         * One checker is shared by every instance, and isSupported consults it only for variant 2.
         */
        @JvmField
        val SUPPORT_CHECKER = SupportChecker(2)

        @JvmStatic
        fun parseProtectorRules(): ArrayList<ProtectorRule> {
            // Builds one ProtectorRule per entry of the metas array. The result is empty, never
            // null, when the config or array cannot be read.
            val ruleList = ArrayList<ProtectorRule>()
            val configCode = ApmConfig.code
            var metas: JSONArray? = null
            try {
                // Any failure while reading the config is swallowed and leaves metas null, which
                // produces an empty list. This includes a missing entry, whose cast to
                // SettingsConfig throws.
                val cfg = (SettingsConfig.CONFIGS.get(CrashUtils.keyFor(com.apm.insight.MonitorCrashHolder.b)) as SettingsConfig).json
                if (cfg != null) {
                    metas = ApmUtil.getJsonArray(cfg, "protector_module", "metas")
                }
            } catch (ignored: Throwable) {
            }

            if (metas != null) {
                try {
                    // One try wraps the whole loop, so an entry that throws ends parsing and keeps
                    // only the rules added before it. optJSONObject gives null for a non-object
                    // entry, and the next optString on it throws.
                    for (i in 0 until metas.length()) {
                        val obj = metas.optJSONObject(i)
                        val rule = ProtectorRule()
                        val clazzName = obj.optString("clazzName")
                        // A dash stands for an empty name: clazzName "-" becomes "", and a missing
                        // key also yields "" through optString.
                        if (TextUtils.equals("-", clazzName)) {
                            rule.className = ""
                        } else {
                            rule.className = clazzName
                        }
                        // The remaining fields are copied as they are, with optString turning
                        // absent keys into empty strings.
                        rule.ruleId = obj.optString("rule_id")
                        rule.throwableClassName = obj.optString("throwableClassName")
                        val methodName = obj.optString("methodName")
                        if (TextUtils.equals("-", methodName)) {
                            rule.methodName = ""
                        } else {
                            rule.methodName = methodName
                        }
                        rule.threadName = obj.optString("threadName")
                        rule.processName = obj.optString("processName")
                        rule.detailMessage = obj.optString("detailMessage")
                        ruleList.add(rule)
                    }
                } catch (ignored: Throwable) {
                }
            }
            return ruleList
        }

        @JvmStatic
        fun reportDefendedCrash(th: Throwable?, thread: Thread?, rule: ProtectorRule?, md5: String?, crashUUID: String?) {
            // Builds a PORTRAIT crash record from the throwable, thread and rule through a
            // CrashTask, then attaches a header built by Header before the event fields are added.
            val crash = CoreHelper.getInstance().assemble(CrashType.PORTRAIT, CrashTask(19, rule, th, thread))
            val context = com.apm.insight.GlobalState.a
            val userInfo = Header.a()
            userInfo.j()
            userInfo.k()
            userInfo.h()
            Header.addRuntimeHeader(userInfo.a)
            Header.f(userInfo)
            com.bumptech.glide.CrashMonitor.prepareReport(crash, userInfo, CrashType.PORTRAIT)
            // Failures while filling the JSON are ignored, and any keys written before the failure
            // still go out.
            val reportJson = JSONObject()
            try {
                crash.put("event_type", "crash_defend")
                crash.put("crash_md5", md5)
                crash.put("crash_uuid", crashUUID)
                PermissionUtils.appendInfo(com.apm.insight.GlobalState.a, crash.json)
                reportJson.put("data", crash.json)
                reportJson.put("header", userInfo.a)
            } catch (ignored: Throwable) {
            }
            UploadManager.getInstance()
            // The upload runs only when at least one key was written. It runs on ApmUtil's
            // executor, so this method returns without waiting for it.
            if (reportJson.length() != 0) {
                ApmUtil.getExecutor().execute(UploadTask(reportJson, 1))
            }
            // Adds the tag crash_after_portrait with value true to the MonitorCrash in the holder,
            // and skips this when none is set.
            val monitorCrash: MonitorCrash? = com.apm.insight.MonitorCrashHolder.b
            monitorCrash?.addTags("crash_after_portrait", "true")
        }

        @JvmStatic
        fun startInComeActivity(context: FragmentActivity) {
            val marker = InComeActivity.marker
            
            val intent = Intent(context, InComeActivity::class.java)
            // Casting null to String? picks the String overload of putExtra, so the type extra is
            // present with a null value.
            intent.putExtra("type", null as String?)
            // The intent starts InComeActivity in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
