// Stand-in for a GroMore custom draw (feed video) ad adapter (adapter.DrawAdAdapter).
package adapter;

import android.content.Context;
import android.view.View;
import java.lang.ref.WeakReference;

public class DrawAdAdapter {
    public DrawAd ad;
    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public View drawView;
    public AdSlot adSlot = new AdSlot();

    public void notifyRenderSuccess(int width, int height) {
    }

    public interface DrawAd {
        View getDrawView(Context context);
    }

    public static class AdSlot {
        public int width;
        public int height;
    }
}
