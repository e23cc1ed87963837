// Stand-ins for the GroMore GDT adapter's custom loaders and ad wrappers (events go to GroMore as SparseArray messages).
package app.gdt.custom

import android.util.SparseArray
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import java.util.function.Function

typealias AdEventListener = Function<SparseArray<Any?>, Any?>

class NativeAdLoader {
    var listener: AdEventListener? = null

    companion object {
        @JvmStatic
        fun notifyError(loader: NativeAdLoader, error: AdError?) {
            val listener = loader.listener ?: return
            val array = SparseArray<Any?>()
            array.put(-99999987, 60001)
            array.put(-99999985, null)
            array.put(50006, AdErrorWrapper(error))
            listener.apply(array)
        }
    }
}

class NativeAdListLoader {
    var listener: AdEventListener? = null
}

class InterstitialAdWrapper {
    var interstitialAd: Any? = null
    var listener: AdEventListener? = null
}

class InterstitialAdLoader {
    var listener: AdEventListener? = null
    var interstitialAd: Any? = null
    var adWrapper: InterstitialAdWrapper? = null
}

class InterstitialVideoAd {
    var listener: AdEventListener? = null
}

class ExpressVideoAd {
    var listener: AdEventListener? = null
}
