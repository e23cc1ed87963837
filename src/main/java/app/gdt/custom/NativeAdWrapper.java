package app.gdt.custom;

import app.mediation.AdCallbackHolder;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One GDT native (video) ad loaded alone; its media listener forwards video events. */
public class NativeAdWrapper extends AdCallbackHolder {
    public boolean isDestroyed;
    public NativeADMediaListener callback;
    public NativeUnifiedADData adData;
}
