// Stand-in for GroMore's GDT native ad adapter (mediation.NativeAdAdapter): one loaded ad and its price.
package mediation;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class NativeAdAdapter {
    public NativeUnifiedADData adData;
    private double cpm;

    public double getCpm() {
        return cpm;
    }
}
