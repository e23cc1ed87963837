// Stand-in for TTVideo's preload strategy (com.ss.ttvideoengine.strategy.preload.StrategyPreload; R8 names).
package com.ss.ttvideoengine.strategy.preload;

import android.util.Log;

public class StrategyPreload {
    /** A preload result: the stand-in engine preloads nothing, so it is only logged. */
    public static void a(StrategyPreload preload, int code, String message) {
        Log.d("StrategyPreload", "preload result " + code + " " + message);
    }
}
