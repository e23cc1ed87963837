package app.gdt.custom;

import app.mediation.AdCallbackHolder;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One GDT native ad of a loaded list; its media listener forwards video events. */
public class NativeAdItem extends AdCallbackHolder {
    public boolean isDestroyed;
    public NativeADMediaListener callback;
    public NativeUnifiedADData adData;
}
