package app.mediation;

import android.util.SparseArray;

import java.util.function.Function;

/** A loaded GDT ad handed to the GroMore adapter; click and show events go to its event callback. */
public class AdCallbackHolder {
    public Function<SparseArray<Object>, Object> eventCallback;

    public void notifyOnClickAd() {
        sendEvent(60004);
    }

    public void notifyOnShowAd() {
        sendEvent(60009);
    }

    public void notifyClicked() {
        sendEvent(60004);
    }

    private void sendEvent(int code) {
        if (eventCallback != null) {
            SparseArray<Object> array = new SparseArray<>();
            com.ss.ttvideoengine.SdkUtils.o(code, array, -99999987, -99999985, Void.class);
            eventCallback.apply(array);
        }
    }
}
