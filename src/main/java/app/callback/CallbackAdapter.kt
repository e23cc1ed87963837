/*
 * Routes many unrelated callback interfaces through one adapter class. The integer type, fixed at
 * construction, picks a branch in methods that serve several callers, and obj holds the object
 * each method casts to and acts on. A method works only when obj has the class that method casts
 * it to; otherwise the cast throws ClassCastException. Results from SDKs, dialogs, loaders and
 * view models pass through here to fragments, view models, AppStore task calls and key-value
 * stores. Apart from type and obj, the only shared state is the encryption key cached in
 * KeyParams.
 */
package app.callback

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.ads.AdCloseListener
import app.dialog.AdCloseDialog
import dialog.CalendarDialog
import app.banner.BannerFactory
import app.reward.AppStore
import app.content.GoldResult
import app.reward.SearchHotItem
import app.reward.PostViewModelHolder
import app.crop.ScrollingListener
import app.crypto.Encryptor
import app.crypto.KeyParams
import app.device.DeviceEngine
import app.device.DeviceIdStore
import app.device.KeyValueStore
import app.dialog.ConfirmCallback
import app.feed.AdListCallback
import app.feed.BannerHolder
import app.feed.DramaHistoryViewModel
import app.feed.DramaListCallback
import app.drama.ContentType
import util.LogUtil
import app.feed.ResultObserver
import app.loader.AssetFetcherProvider
import app.loader.AssetResourceLoader
import app.loader.Loader
import app.loader.LoaderCache
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.UriFetcherProvider
import app.loader.UriFetcherLoader
import app.novel.NovelListCallback
import app.oaid.OaidHelper
import app.oaid.OaidSource
import app.oaid.OaidResult
import app.oaid.SupportCheck
import app.drama.DramaHelper
import app.drama.ResultCallback
import app.welfare.CountdownTimer
import app.text.ResolveOptions
import app.text.StringResolver
import utils.CalendarHelper
import login.LoginType
import login.LoginStateManager
import app.bits.BitArray
import app.util.StringUtil
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.iface.INovBannerAdProvider
import com.bytedance.sdk.nov.api.widget.AbsNovBaseView
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask100
import com.kq.bjmfdj.data.UserInfoEntity
import com.kq.bjmfdj.ui.login.LoginActivity
import com.kq.bjmfdj.ui.search.SearchFragment
import com.kq.bjmfdj.ui.theater.TheaterFragment
import com.kq.bjmfdj.ui.userInfo.UserinfoFragment
import com.kq.bjmfdj.ui.welfare.average.AverageTaskFragment
import com.kq.bjmfdj.ui.welfare.luck.LuckyTaskFragment
import com.sh.jgdj.R
import com.yalantis.ucrop.UCropActivity
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.HashMap
import util.AppUtils

class CallbackAdapter : DeviceIdStore, ScrollingListener, LoaderFactory, AssetFetcherProvider, UriFetcherProvider,
    ResultObserver, AdListCallback, ConfirmCallback, AdCloseListener, DramaListCallback, INovBannerAdProvider,
    INovCallback<List<*>>, StringResolver, OaidSource {

    /**
     * Branch selector for handleResult, createLoader, onNegative, onPositive, onSuccess and
     * onError; methods without a when ignore it.
     */
    val type: Int
    /**
     * Target of every method; its expected class depends on which interface method is called and,
     * for the branching ones, on type.
     */
    var obj: Any? = null

    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, obj: Any?) {
        this.type = type
        this.obj = obj
    }

    /**
     * Sets type 3 and wraps an OaidHelper built from the context.
     */
    constructor(context: Context) {
        type = 3
        obj = OaidHelper(context, 0)
    }

    /**
     * Sets type 6 and holds a LoaderCache built with 500L, so createLoader takes its else branch.
     */
    constructor() {
        type = 6
        obj = LoaderCache(500L)
    }

    /**
     * Type 12 expects a GoldResult with a CalendarDialog, and type 26 a Boolean with a CountdownTimer.
     * Every other type expects a Boolean with an AverageTaskFragment.
     */
    override fun handleResult(result: Any?) {
        when (type) {
            12 -> {
                (result as GoldResult).let { goldResult ->
                    if (goldResult.success) {
                        (this.obj as CalendarDialog).let {
                            // The message includes the bonus only when getRatioGold returns
                            // non-zero, e.g. goldCount 50 and ratio 10 announce both figures,
                            // ratio 0 only the 50; with no user in AppStore no message is shown.
                            it.mediaPlayer?.start()
                            (AppStore.userInfo.value as UserInfoEntity?)?.let { user ->
                                user.getRatioGold(it.goldCount.toInt()).let { ratio ->
                                    if (ratio != 0) CalendarHelper.showMessage("恭喜你获得" + it.goldCount + "金币+" + ratio + "额外金币（加成卡）")
                                    else CalendarHelper.showMessage("恭喜你获得" + it.goldCount + "金币")
                                }
                            }

                            (goldResult.data as? GoldTask)?.let { task ->
                                if (task.detail is GoldTask100) {
                                    // Task details are opened only when the task's detail is a
                                    // GoldTask100; any other result data is ignored.
                                    it.task = task
                                    it.showTaskDetail()
                                }
                            }
                        }
                    }
                }
            }
            26 -> {
                val isSuccess = result as Boolean
                (this.obj as CountdownTimer).let {
                    // onClose runs whether or not the reward succeeded; the reward is claimed and
                    // isRewarded set only on success, and task must be non-null then.
                    it.onClose?.invoke()
                    if (isSuccess) {
                        AppStore.receiveReward(PostViewModelHolder.viewModel, it.task!!.base_id)
                        it.isRewarded = true
                    }
                }
            }

            else -> {
                // A false result or a null baseData finishes nothing.
                if (result as Boolean) (this.obj as AverageTaskFragment).baseData?.let {
                    AppStore.finishTask(PostViewModelHolder.viewModel, it.base_id)
                }
            }
        }
    }

    override fun createLoader(
        factory: LoaderRegistry
    ): Loader =
        when (type) {
            // Both loaders receive this adapter as their fetcher provider, so assetFetcher or
            // fetcherFor below builds the actual fetcher.
            5 -> AssetResourceLoader(obj as AssetManager, this)
            else -> UriFetcherLoader(this)
        }

    override fun fitCropBounds() {
        (obj as UCropActivity).let {
            it.C.setImageToWrapCropBounds(true)
        }
    }

    override fun onNegative(negative: String) {
        // Type 14 ignores a cancel, and any type not listed treats obj as a LuckyTaskFragment.
        when (type) {
            14 -> {
            }
            23 -> (this.obj as UserinfoFragment).let {
                it.confirmed = false
                UserinfoFragment.applyConfirm(it)
            }
            20 -> {
                // A logged-in user finishes task 116 straight away; anyone else is sent to the
                // login screen.
                if (LoginStateManager.instance.loginState == LoginType.UserLogin) {
                    AppStore.finishTask(PostViewModelHolder.viewModel, 116)
                } else {
                    LoginActivity.startActivity((this.obj as TheaterFragment).requireActivity(), true)
                }
            }
            else -> LuckyTaskFragment.handleCancel(this.obj as LuckyTaskFragment)
        }
    }

    override fun onPositive(positive: String) {
        // Type 14 runs the stored lambda; type 20 and unlisted types do nothing on confirm.
        when (type) {
            14 -> {
                (obj as Function0<*>).invoke()
            }
            23 -> {
                (obj as UserinfoFragment).let {
                    it.confirmed = true
                    UserinfoFragment.applyConfirm(it)
                }
            }
            20 -> {

            }
        }
    }

    /**
     * Hides both the ad view and the close button together; a null container leaves everything
     * unchanged, as in showAdClose.
     */
    override fun hideAdClose() {
        (obj as AdCloseDialog).container?.let {
            it.adView?.visibility = View.GONE
            it.findViewById<View>(R.id.imgAdClose).visibility =
                View.GONE
        }
    }

    override fun showAdClose(value: Any?) {
        (obj as AdCloseDialog).container?.let {
            it.adView?.visibility = View.VISIBLE
            it.findViewById<View>(R.id.imgAdClose).visibility =
                View.VISIBLE
        }
    }

    override fun isSame(first: Any?, second: Any?): Boolean =
        StringUtil.sameText(first as String?, second as String?)

    /**
     * Reads and writes the same "device_id" key as saveDeviceId.
     */
    override fun getDeviceId(): String? = (obj as KeyValueStore).getString("device_id")

    override fun saveDeviceId(value: Any?) {
        (obj as KeyValueStore).putString("device_id", value as String?)
    }

    override fun zoomBy(delta: Float) {
        (obj as UCropActivity).run {
            val rawSize = delta
            rawSize.let {
                if (rawSize > 0) {
                    // The step is delta times one 15000th of the scale range, e.g. maxScale 10,
                    // minScale 1 and delta 1000 give 0.6; zooming in passes the new absolute scale
                    // with the crop center, without a maximum check.
                    C.k(
                        C.getCurrentScale() + rawSize * ((C.maxScale - C.minScale) / 15000),
                        C.p.centerX(),
                        C.p.centerY()
                    )
                } else {
                    val scale = C.currentScale + rawSize * ((C.maxScale - C.minScale) / 15000)
                    val centerX = C.p.centerX()
                    val centerY = C.p.centerY()
                    // only zoom out while the result stays above the minimum scale
                    if (scale >= C.minScale) {
                        // Zooming out passes the ratio of new to current scale rather than the new
                        // scale itself.
                        C.j(scale / C.currentScale, centerX, centerY)
                    }
                }
            }
        }
    }

    override fun isSupported(context: Context?): Boolean {
        // A null context is reported as unsupported without calling the check.
        if (context == null) return false
        return (obj as SupportCheck).check(context) as Boolean
    }

    override fun resetCrop() {
        (obj as UCropActivity).C.f()
    }

    override fun onSuccess(djxDramas: List<*>) {
        when (type) {
            // Null entries are dropped. Each drama becomes a SearchHotItem whose label shows progress,
            // for example "已看至3/20集".
            15 -> {
                (obj as DramaListCallback).onSuccess(
                    djxDramas.mapNotNull { it as DJXDrama? }
                        .map { dj ->
                            SearchHotItem(
                                dj.coverImage,
                                dj.title,
                                dj.type,
                                "已看至${dj.index}/${dj.total}集"
                            ).also { item ->
                                item.contentType = ContentType.DJ
                                item.drama = dj
                            }
                        }
                )
            }
            else -> {
                (obj as DramaHistoryViewModel).dramas.postValue(djxDramas)
            }
        }
    }

    override fun onError(message: String) {
        when (type) {
            15 -> {
                (obj as DramaListCallback).onError(message)
            }
            // The playing drama's episode statuses (target: DramaSdkManager): none are known.
            16 -> {
                AppUtils.getInstance().episodeLive.postValue(null)
            }
            else -> {
                (obj as DramaHistoryViewModel).dramas.postValue(null)
            }
        }
    }

    /**
     * Novel errors are forwarded as the error's string form, and on success the extra DJXOthers
     * value is dropped.
     */
    override fun onError(error: DJXError) {
        (obj as NovelListCallback).onError(error.toString())
    }

    override fun onSuccess(data: List<*>, others: DJXOthers?) {
        (obj as NovelListCallback).onSuccess(data)
    }

    override fun assetFetcher(
        manager: AssetManager,
        path: String
    ): com.bumptech.glide.load.data.DataFetcher<*> =
        com.bumptech.glide.load.data.StreamAssetPathFetcher(manager, path)

    override fun isValid(value: Any?): Boolean {
        return !TextUtils.isEmpty(value as String?)
    }

    override fun fetcherFor(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> =
        com.bumptech.glide.load.data.StreamLocalUriFetcher(obj as ContentResolver, uri)

    override fun getView(): AbsNovBaseView =
        (this.obj as BannerHolder).run {
            // The created banner is stored on the holder before being returned; a null banner
            // makes the !! throw.
            BannerFactory.create(gnActivity, "YOUR_BANNER_AD_ID").also { bannerView = it }!!
        }

    override fun onAdsLoaded(csjList: ArrayList<SearchHotItem>) {
        (this.obj as ResultCallback).run {
            // An empty list reports false; otherwise only the first item is opened, then true is
            // reported.
            if (csjList.isEmpty()) {
                LogUtil.d("csjList.isEmpty()", this@CallbackAdapter, false)
                onResult(false)
            } else {
                LogUtil.d("csjList", this@CallbackAdapter, false)
                DramaHelper.openItem(csjList[0])
                onResult(true)
            }
        }
    }

    override fun onItemClick(position: Int) {
        // The search hint takes the clicked marquee item's title, then the marquee is hidden and
        // stopped and the keyboard closed.
        val fragment = obj as SearchFragment
        val item = fragment.marqueeView.list?.get(position)
        fragment.binding!!.etSearch.hint = item?.title.toString()
        fragment.marqueeView.visibility = View.GONE
        fragment.marqueeView.stopFlipping()
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(fragment.requireActivity())
    }

    override fun getOaid(context: Context): OaidResult? {
        val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        val resolver: ContentResolver = context.contentResolver
        var cursor: Cursor? = null
        try {
            // The query passes "oaid" as its only selection argument; a null cursor returns null,
            // as does any exception thrown while reading, and the finally block closes the cursor
            // on every path.
            cursor = resolver.query(uri, null, null, arrayOf<String>("oaid"), null) ?: return null
            val entity = OaidResult(3)
            var oaid: String? = null
            if (!cursor.isClosed) {
                // Only the first row is read; if the "value" column is missing, the result carries
                // a null oaid.
                cursor.moveToFirst()
                val index = cursor.getColumnIndex("value")
                if (index >= 0) {
                    oaid = cursor.getString(index)
                }
            }
            entity.oaid = oaid
            return entity
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
    }

    fun onIdsLoaded(map: HashMap<*, *>?) {
        // Message 17 is sent with the map only when a header exists, has no "oaid" entry yet, and
        // the map is non-null.
        if ((obj as DeviceEngine).headerSource.header() != null &&
            (obj as DeviceEngine).headerSource.header().opt("oaid") == null && map != null
        ) {
            (obj as DeviceEngine).handler.obtainMessage(17, map).sendToTarget()
        }
    }

    override fun resolveString(value: Any?, name: String, options: ResolveOptions?): String? {
        val text = value as String?
        return if (options != null) {
            // With options present, resolution is delegated to them along with a new type-24
            // adapter wrapping the same options; without options the text comes back unchanged.
            options.resolve(text, name, CallbackAdapter(24, options)) as String?
        } else text
    }

    fun toByteArray(): ByteArray {
        (obj as BitArray).let { bits ->
            val lastLong = bits.wordsInUse
            // With no words in use the result is empty; otherwise all full words are written,
            // followed only by the significant low bytes of the last word.
            return when (lastLong) {
                0 -> ByteArray(0)
                else -> (bits.wordsInUse - 1).let { lastLongIndex ->
                    var lastLongByteLength = lastLongIndex * 8
                    var lastLongLong = bits.words[lastLongIndex]
                    while (lastLongLong != 0L) {
                        lastLongByteLength++
                        lastLongLong = lastLongLong ushr 8
                    }

                    // Little-endian order puts each word's lowest byte first, so in that example
                    // the bytes are words[0]'s eight bytes, then 0x34 and 0x12.
                    ByteArray(lastLongByteLength).also { bytes ->
                        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).let { byteBuffer ->
                            for (i in 0 until lastLongIndex) {
                                byteBuffer.putLong(bits.words[i])
                            }

                            lastLongLong = bits.words[lastLongIndex]
                            while (lastLongLong != 0L) {
                                byteBuffer.put((lastLongLong and 255L).toByte())
                                lastLongLong = lastLongLong ushr 8
                            }
                        }
                    }
                }
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    fun encrypt(data: ByteArray): ByteArray {
        // Keeps data.size + 12 from overflowing Int when the output buffer is allocated below.
        if (data.size > Int.MAX_VALUE - 12) {
            throw GeneralSecurityException("data too long")
        }
        val ciphertext = ByteBuffer.allocate(data.size + 12)
        if (ciphertext.remaining() - 12 < data.size) throw IllegalArgumentException("data output is too small")

        // A fresh random 12-byte IV starts the output, so two calls with equal data give different
        // results.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        ciphertext.put(iv)
        // the key is derived once and cached for later calls
        var key = KeyParams.cachedKey
        if (key == null) {
            key = BigInteger(KeyParams.base).modPow(BigInteger(KeyParams.exponent), BigInteger(KeyParams.modulus))
                .toByteArray()
            KeyParams.cachedKey = key
        }
        // seal writes after the IV in the same buffer; the whole backing array is returned, IV
        // first.
        Encryptor.seal(iv, key, ciphertext, ByteBuffer.wrap(data))
        return ciphertext.array()
    }
}
