package app.nativead;

import app.mediation.AdCallbackHolder;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One native ad of a list loaded through AdNativeHolder. */
public class NativeAdItem extends AdCallbackHolder {
    public boolean isShown;
    public NativeADMediaListener mediaListener;
    public NativeUnifiedADData adData;
}
