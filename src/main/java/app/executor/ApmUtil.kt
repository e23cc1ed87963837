/*
 * Shared helpers for monitoring and app code: classifying the active network, reading device brand
 * and system properties, walking JSON paths, reading and writing WebView cookies, gzip-and-encrypt
 * of payloads, and a lazily started background thread. Process-wide mutable state lives here: the
 * cached mobile network code with its timestamp, the first matching account, and the background
 * thread. The JSON getters optJsonInt, getJsonArray and getJsonString all resolve their parent
 * object through getParentJson before reading the last key. getExecutor and getNpthThread share
 * one thread, created on first use.
 */
package app.executor

import android.accounts.Account
import android.accounts.AccountManager
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.RectF
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import app.bridge.LogConfig
import app.drama.ContentType
import app.drama.DramaHelper
import app.reward.SearchHotItem
import app.tasks.LimitTextFormatter
import callbacks.ErrorReporter
import callbacks.LockHolder
import com.apm.applog.AppLog
import com.bytedance.applog.encryptor.EncryptorUtil
import com.bytedance.sdk.nov.api.model.NovStory
import app.flow.FlowHelper
import app.logging.LoggerImpl
import holder.AppContextHolder
import app.core.SystemPropertyReader
import app.core.LogChannel
import app.config.ConfigHolder
import app.links.ErrorLog
import app.links.DeepLinkUtil
import app.network.TlsSocketFactory
import app.stack.StackFormatter
import app.util.AppUtils
import app.time.TimeUnitWrapper
import convert.MainStateProvider
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter
import java.net.HttpURLConnection
import java.util.HashMap
import java.util.Locale
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ApmUtil {
    /**
     * Volatile so the double-checked creation in getNpthThread publishes a fully built thread to
     * other callers.
     */
    @Volatile
    @JvmField
    var npthThread: NpthThread? = null
    var logConfig: LogConfig? = null
    var errorStateInfo: ActivityManager.ProcessErrorStateInfo? = null
    var cachedAccount: Account? = null

    /**
     * Names the codes returned by getNetworkType, e.g. 6 becomes "wifi" and 8 "5g"; unknown codes,
     * 9 and 10 give an empty string.
     */
    fun getNetworkName(type: Int): String {
        return when (type) {
            3 -> "mobile"
            4 -> "2g"
            5 -> "3g"
            6 -> "wifi"
            7 -> "4g"
            8 -> "5g"
            9 -> ""
            10 -> ""
            11 -> "3gh"
            12 -> "3ghp"
            else -> ""
        }
    }

    var initialized = false
    /**
     * Last mobile code computed; its starting value 1 forces the first mobile lookup to query the
     * telephony service.
     */
    var networkType = 1
    /**
     * Returns 6 for Wi-Fi, 2 when no usable network, a radio-based code for mobile, and 3 for any
     * other transport or on any thrown error.
     */
    fun getNetworkType(context: Context): Int {
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isAvailable) {
                val nType = networkInfo.type
                if (ConnectivityManager.TYPE_WIFI == nType) {
                    return 6
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    // The cached mobile type is reused for one minute unless it is 1, 2 or 6
                    if (System.currentTimeMillis() - networkTypeTime >= 60 * 1000 || 2 == networkType || 1 == networkType || 6 == networkType) {
                        // The timestamp is refreshed before the query, so a failed query still
                        // starts a new one-minute window.
                        networkTypeTime = System.currentTimeMillis()
                        val tm =
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val teleType = tm.networkType
                        when (teleType) {
                            // All 3G-class radio types collapse to 5, so callers cannot tell them
                            // apart.
                            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A -> {
                                networkType = 5
                                return 5
                            }
                            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA -> {
                                networkType = 5
                                return 5
                            }
                            TelephonyManager.NETWORK_TYPE_HSPAP -> {
                                networkType = 5
                                return 5
                            }
                            TelephonyManager.NETWORK_TYPE_LTE -> {
                                networkType = 7
                                return 7
                            }
                            TelephonyManager.NETWORK_TYPE_NR ->                              // code for 5G: 20
                            {
                                networkType = 8
                                return 8
                            }
                            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD -> {
                                //3G
                                networkType = 5
                                return 5
                            }
                        }
                        // A mobile radio type not listed above is stored and returned as generic
                        // mobile 3.
                        networkType = 3
                        return 3
                    } else {
                        return networkType
                    }
                }
                networkType = 3
                return 3
            } else {
                // Unlike the other branches this does not update networkType, so the cached mobile
                // value survives a disconnect.
                return 2 //网络未连接
            }
        } catch (e: Throwable) {
            networkType = 3
            return networkType
        }

    }

    @Volatile
    var networkTypeTime: Long = 0

    /**
     * Tries the platform's internal status_bar_height dimension through reflection; any failure,
     * or a zero size, falls back to 25dp.
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        //第一种方式:
        try {
            var c: Class<*>? = null
            c = Class.forName("com.android.internal.R\$dimen")
            val obj = c!!.newInstance()
            val field = c.getField("status_bar_height")
            val resourceId = field.get(obj) as Int
            result = context.applicationContext.resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
            result = 0
        }

        if (result == 0) {
            //第二种方式:根据dp转换
            val scale = context.resources.displayMetrics.density
            // Example: density 3.0 gives 25 × 3.0 + 0.5 = 75.5, truncated to 75 px.
            result = (25f * scale + 0.5f).toInt()
        }
        return result
    }

    /**
     * 判断网络是否连接可用
     */
    fun isNetworkConnected(context: Context): Boolean {
        var connected = false
        try {
            val connectivityManager = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            connected = (null != info) && info.isConnected
        } catch (ignored: Exception) {
        }

        return connected
    }


    /**
     * Returns the value held by ConfigHolder's lazy instance, cast to ConfigHolder.
     */
    fun getLazyInstance(): ConfigHolder {
        return ConfigHolder.instance.value as ConfigHolder
    }

    /**
     * DJ items open their payload as a deep link; every other type expects the story to be a
     * NovStory and throws ClassCastException otherwise.
     */
    fun handleSearchItem(item: SearchHotItem) {
        if (item.type === ContentType.DJ) {
            DeepLinkUtil.openUrl(
                AppContextHolder.getContext(),
                item.payload
            )
        } else {
            AppUtils.getDramaSdk().openNovel(item.story as NovStory)
        }
    }

    val logger = LogChannel(2)

    /**
     * 读取Reader中所有文本
     */
    @Throws(IOException::class)
    fun readAll(reader: Reader): String {
        val sw = StringWriter()
        val chars = CharArray(8192)
        var len = reader.read(chars)
        while (len >= 0) {
            sw.write(chars, 0, len)
            len = reader.read(chars)
        }
        return sw.toString()
    }

    var cachedValue: String? = null

    var cachedLong: Long = -1

    /**
     * Leaves plain HTTP connections untouched; for HTTPS wraps the default TLS socket factory,
     * built with the platform's own key and trust managers.
     */
    fun setTlsSocketFactory(connection: HttpURLConnection) {
        if (connection !is HttpsURLConnection) {
            return
        }
        try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, null, null)
            connection.sslSocketFactory = TlsSocketFactory(
                sslContext.socketFactory
            )
        } catch (e: Throwable) {
        }

    }

    val syncLock = LockHolder(1)
    /**
     * Treats the array as x,y pairs; an odd trailing value is ignored.
     */
    fun computeBounds(bounds: FloatArray): RectF {
        var left = Float.POSITIVE_INFINITY
        var top = Float.POSITIVE_INFINITY
        var right = Float.NEGATIVE_INFINITY
        var bottom = Float.NEGATIVE_INFINITY
        var i = 1
        while (i < bounds.size) {
            var x = bounds[i - 1]
            var y = bounds[i]
            // Coordinates are rounded to one decimal. Example: [1.04, 2.0, 3.0, 0.56] gives points
            // (1.0, 2.0) and (3.0, 0.6), so the rect is left 1.0, top 0.6, right 3.0, bottom 2.0.
            x = Math.round(x * 10f) / 10f
            y = Math.round(y * 10f) / 10f
            left = if (x < left) x else left
            top = if (y < top) y else top
            right = if (x > right) x else right
            bottom = if (y > bottom) y else bottom
            i += 2
        }
        val b = RectF(left, top, right, bottom)
        // sort() swaps inverted edges; with no pairs the infinities end up as left -∞, right +∞,
        // top -∞, bottom +∞.
        b.sort()
        return b
    }

    /**
     * args must hold at least one name: all but the last form the path to the parent object, the
     * last is the key; def is returned when the path breaks or the key is absent or not an int.
     */
    fun optJsonInt(args: Array<String>, def: Int, json: JSONObject?): Int {
        val jsonObject = getParentJson(json, *args) ?: return def
        val value = jsonObject.optInt(args[args.size - 1], def)
        MainStateProvider.log("JSONUtil", "normal get jsonInt: " + args[args.size - 1] + " : " + value)
        return value
    }

    /**
     * Looks for an account whose type is the package name and whose name is the app label; only a
     * match is cached, so a miss queries AccountManager again next call.
     */
    fun getAccount(context: Context): Account? {
        if (cachedAccount != null) {
            return cachedAccount
        }
        val accountManager = AccountManager.get(context)
        var packageName: String? = null
        var localAccountName: String? = null
        try {
            packageName = context.packageName
            localAccountName = context.getString(context.applicationInfo.labelRes)
        } catch (e: Throwable) {
            e.toString()
        }

        // Without a label or package name there is nothing to match, so null is returned.
        if (TextUtils.isEmpty(localAccountName) || TextUtils.isEmpty(packageName)) {
            return null
        }
        val accounts = accountManager.getAccountsByType(packageName)
        for (account in accounts) {
            if (account != null && localAccountName!!.equals(account.name)) {
                cachedAccount = account
                break
            }
        }
        return cachedAccount
    }

    /**
     * Example: status 9000 and "ok" give resultStatus={9000};memo={ok};result={}; a null result is
     * written as null.
     */
    fun formatResult(status: Int, result: String?): String {
        val sb = StringBuilder()
        sb.append("resultStatus={").append(status)
        sb.append("};memo={").append(result)
        sb.append("};result={}")
        return sb.toString()
    }

    /**
     * Returns the value of the BDUSS cookie for the domain from FlowHelper.cookieDomain(""), or an
     * empty string when absent or on any error.
     */
    fun getBdussCookie(context: Context): String {
        val url = FlowHelper.cookieDomain("")
        try {
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            val cookies = cookieManager.getCookie(url)
            if (!TextUtils.isEmpty(cookies)) {
                val data = cookies!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (pair in data) {
                    val value = pair.trim { it <= ' ' }
                    if (!TextUtils.isEmpty(value)) {
                        // Only a pair that splits into exactly two parts counts: "BDUSS=abc"
                        // matches, while "BDUSS=a=b" yields three parts and is skipped.
                        val pairs = value.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (pairs.size == 2 && pairs[0].equals("BDUSS")) {
                            return pairs[1].toString()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            com.bumptech.glide.CrashMonitor.logCaught(t)
        }

        return ""
    }

    /**
     * Tries SystemPropertyReader first; only when that gives an empty result does it run getprop
     * in a shell and take the first output line.
     */
    fun getSystemProperty(propName: String?): String? {
        var value: String? = null
        value = SystemPropertyReader.readProperty(propName)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        // An empty name skips the shell call and yields an empty string; a getprop with no output
        // yields null from readLine.
        value = ""
        if (!TextUtils.isEmpty(propName)) {
            var reader: BufferedReader? = null
            try {
                val p = Runtime.getRuntime().exec("getprop $propName")
                reader = BufferedReader(InputStreamReader(p.inputStream), 1024)
                val line = reader.readLine()
                value = line
                p.destroy()
            } catch (e: Throwable) {

                (LoggerImpl.instance() as LoggerImpl).error(null, "getSysPropByExec error", e)

            } finally {
                AppContextHolder.closeQuietly(reader)
            }
        }
        return value
    }

    fun createBuilder(value: String): StringBuilder {
        return LimitTextFormatter.format(value)
    }

    /**
     * Arrays of up to 384 items are returned as is; longer ones keep the first 256 and the last
     * 128. Example: length 1000 keeps indices 0–255 and 872–999.
     */
    fun trimArray(dataArray: JSONArray): JSONArray {
        if (dataArray.length() <= 384) {
            return dataArray
        }
        val arr = JSONArray()
        for (i in 0 until 256) {
            arr.put(dataArray.opt(i))
        }
        for (i in 256 until 384) {
            arr.put(dataArray.opt(dataArray.length() - (384 - i)))
        }
        return arr
    }

    fun getJsonArray(json: JSONObject?, vararg args: String): JSONArray? {
        val jsonObject = getParentJson(json, *args) ?: return null
        val jsonArray = jsonObject.optJSONArray(args[args.size - 1])
        MainStateProvider.log("ApmConfig", "normal get configArray: " + args[args.size - 1] + " : " + jsonArray)
        return jsonArray
    }

    /**
     * Snapshot of the main looper thread's stack as JSON with thread_number 1; returns null and
     * logs if capture or formatting throws.
     */
    fun getMainThreadStack(): JSONObject? {
        try {
            val mainThread = Looper.getMainLooper()
                .thread
            val mainStackTrace = mainThread.stackTrace
            val mainStack = JSONObject()
            mainStack.put("thread_number", 1)
            mainStack.put("mainStackFromTrace", StackFormatter.format(mainStackTrace))
            return mainStack
        } catch (e: Throwable) {

            ErrorLog.log("NPTH_CATCH", e)
        }
        return null
    }

    /**
     * Keys are URLs and values are cookie strings; entries with an empty key or value are skipped,
     * and flush persists what was set. A null context throws IllegalArgumentException.
     */
    fun setCookies(context: Context?, cookies: HashMap<String, String?>) {
        requireNotNull(context) { "context is null" }
        if (cookies.size == 0) {
            return
        }
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        for (key in cookies.keys) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(cookies[key])) {
                cookieManager.setCookie(key, cookies[key])
            }
        }
        cookieManager.flush()
    }

    fun putString(sp: SharedPreferences, key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    /**
     * Reads a vendor build version property through the hidden SystemProperties.get via
     * reflection; true when it is non-empty, false when empty or when reflection fails.
     */
    fun isHonorOldDevice(): Boolean {
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getEmuiVersion = systemPropertiesClass.getDeclaredMethod("get", String::class.java)

            val version = getEmuiVersion.invoke(
                systemPropertiesClass,
                "ro.build.version.emui"
            ) as String?
            if (!TextUtils.isEmpty(version)) {
                (LoggerImpl.instance() as LoggerImpl).info("Honor# oldHonor device, version is$version")
                return true
            }
        } catch (e: Exception) {
            val msg = AppContextHolder.newStringBuilder("Honor# ").append(e.message).toString()
            (LoggerImpl.instance() as LoggerImpl).error(
                null, msg, e
            )
        }

        return false
    }


    fun isEmptyArray(jsonArray: JSONArray?): Boolean {
        return null == jsonArray || jsonArray.length() == 0
    }

    @Throws(JSONException::class)
    fun checkJsonTypes(json: JSONObject?, types: Array<Class<*>>, multiTypes: Array<Class<*>>?): Boolean {
        if (null == json) {
            return false
        }
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val obj = json[key]
            if (null == obj) {
                return false
            }
            if (obj is JSONArray) {
                val array = obj

                if (null != multiTypes) {
                    for (i in 0 until array.length()) {
                        val inObjClazz = array[i].javaClass
                        var result = false
                        for (clazz in multiTypes) {
                            if (clazz == inObjClazz) {
                                result = true
                                break
                            }
                        }
                        if (!result) {
                            return false
                        }
                    }
                }
            } else {
                val objClazz = obj.javaClass
                var result = false
                for (clazz in types) {
                    if (clazz == objClazz) {
                        result = true
                        break
                    }
                }
                if (!result) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * When AppLog's encrypt-and-compress flag is on, the UTF-8 bytes are gzipped and then
     * encrypted; when off, the raw UTF-8 bytes are returned.
     */
    fun compressAndEncrypt(data: String): ByteArray? {
        var os: ByteArrayOutputStream? = ByteArrayOutputStream(8192)
        var out: OutputStream? = null
        var result: ByteArray? = null
        try {
            if (AppLog.getEncryptAndCompress()) {
                out = GZIPOutputStream(os)
                out.write(data.toByteArray(Charsets.UTF_8))
            } else {
                os!!.write(data.toByteArray(Charsets.UTF_8))
            }
            // Closing the gzip stream writes its trailer into os, which must happen before
            // toByteArray reads the buffer.
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {

                    ErrorReporter.report(e)
                }

            }
        } catch (t: Throwable) {

            try {
                ErrorReporter.report(t)
            } finally {
                if (out != null) {
                    try {
                        out.close()
                    } catch (e: IOException) {

                        ErrorReporter.report(e)
                    }

                }
            }
        }

        result = os!!.toByteArray()
        // The flag is read again here, so both reads must agree for compressed data to be
        // encrypted.
        if (AppLog.getEncryptAndCompress()) {
            result = EncryptorUtil.encrypt(result, result.size)
        }
        return result
    }

    /**
     * True for null, an empty object, or a missing or empty "logcat" array.
     */
    fun isEmptyLogcatJson(json: JSONObject?): Boolean {
        return (json == null || json.length() == 0
                || isEmptyArray(json.optJSONArray("logcat")))
    }

    /**
     * Same path rules as optJsonInt; a missing last key yields the empty string from optString,
     * while a broken path yields null.
     */
    fun getJsonString(json: JSONObject?, vararg args: String): String? {
        val jsonObject = getParentJson(json, *args) ?: return null
        val jsonArray = jsonObject.optString(args[args.size - 1])
        MainStateProvider.log("ApmConfig", "normal get configArray: " + args[args.size - 1] + " : " + jsonArray)
        return jsonArray
    }

    /**
     * Double-checked locking on the class creates and starts the worker only once across threads.
     */
    fun getNpthThread(): NpthThread? {
        if (npthThread == null) {
            synchronized(ApmUtil::class.java) {
                if (npthThread == null) {
                    npthThread = NpthThread("default_npth_thread")
                    npthThread!!.worker.start()
                }
            }
            val worker = npthThread!!.worker
        }
        return npthThread
    }


    /**
     * Each returned executor posts its runnables onto the shared thread, creating it on first use.
     */
    fun getExecutor(): java.util.concurrent.Executor = java.util.concurrent.Executor { getNpthThread()!!.post(it) }

    fun isOppoOrRealme(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return !TextUtils.isEmpty(manufacturer) && (manufacturer.lowercase(Locale.getDefault())
            .contains("oppo") ||
                manufacturer.lowercase(Locale.getDefault()).contains("realme"))
    }

    /**
     * Walks every name except the last, so ("a", "b", "c") returns json.a.b and a single name
     * returns json itself; any missing level returns null.
     */
    fun getParentJson(json: JSONObject?, vararg args: String): JSONObject? {
        var json = json
        if (json == null) {
            if (com.apm.insight.GlobalState.g.isDebugMode()) {
                Log.e("npth", "JSONUtil err get JsonFromParent: null json", RuntimeException())
            }
            return null
        }
        for (i in 0 until args.size - 1) {
            json = json!!.optJSONObject(args[i])
            if (json == null) {
                MainStateProvider.log("JSONUtil", "err get json: not found node" + ":" + args[i])
                return null
            }
        }
        return json
    }

    fun isFlyme(): Boolean {
        val display = Build.DISPLAY
        // The && binds first: true if DISPLAY is non-empty and contains the marker, or if USER
        // equals the lowercase marker.
        return !TextUtils.isEmpty(display) && display.contains("Flyme") || "flyme" == Build.USER
    }

    fun getDramaHelper(): DramaHelper {
        return DramaHelper.lazyRepo.value as DramaHelper
    }

    /**
     * Converts time from fromUnit's unit into toUnit's unit by calling convert on the target unit.
     */
    fun convertTime(time: Long, fromUnit: TimeUnitWrapper, toUnit: TimeUnitWrapper): Long {
        return toUnit.unit.convert(time, fromUnit.unit)
    }

    /**
     * Checks BRAND first, then MANUFACTURER, each as a case-insensitive prefix match under the
     * default locale.
     */
    fun isHonor(): Boolean {
        var brand = Build.BRAND
        if (TextUtils.isEmpty(brand) || !brand.lowercase(Locale.getDefault()).startsWith("honor")) {
            brand = Build.MANUFACTURER
            return (!TextUtils.isEmpty(brand)
                    && brand.lowercase(Locale.getDefault()).startsWith("honor"))
        }
        return true
    }

    /**
     * 是否是华为
     */
    fun isHuawei(): Boolean {
        var brand = Build.BRAND
        if (TextUtils.isEmpty(brand) || !brand.lowercase(Locale.getDefault()).startsWith("huawei")) {
            brand = Build.MANUFACTURER
            return (!TextUtils.isEmpty(brand)
                    && brand.lowercase(Locale.getDefault()).startsWith("huawei"))
        }
        return true
    }

    /**
     * True exactly when the vendor Build class can be loaded; any loading error means false.
     */
    fun isMiui(): Boolean {
        try {
            val miuiBuildClass = Class.forName("miui.os.Build")
            return miuiBuildClass.name.isNotEmpty()
        } catch (e: Throwable) {
            return false
        }
    }

    @Volatile
    var lastStamp: Long = 0
}
