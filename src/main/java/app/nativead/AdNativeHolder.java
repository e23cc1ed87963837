/*
 * Delivers native ad load failures: onLoadFailed fills a SparseArray and passes it to the holder's
 * loadCallback, and does nothing when no callback is set.
 */
package app.nativead;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/** Native ad list load; loaded items and failures go to loadCallback. */
public class AdNativeHolder {
    public Function<SparseArray<Object>, Object> loadCallback;

    public static void onLoadFailed(AdNativeHolder holder, AdError error) {
        if (holder.loadCallback != null) {
            SparseArray<Object> array = new SparseArray<>();
            com.ss.ttvideoengine.SdkUtils.o(60001, array, -99999987, -99999985, Void.class);
            // The wrapped error goes in after the SdkUtils.o call, under its own key.
            array.put(50006, new app.gdt.custom.AdErrorWrapper(error));
            holder.loadCallback.apply(array);
        }
    }
}
