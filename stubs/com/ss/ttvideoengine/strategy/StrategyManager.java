// Stand-in for TTVideo's play-strategy manager (com.ss.ttvideoengine.strategy.StrategyManager; R8 names).
package com.ss.ttvideoengine.strategy;

import android.util.Log;

public class StrategyManager {
    /** A preload result: the stand-in engine preloads nothing, so it is only logged. */
    public static void e(StrategyManager manager, int code, String message) {
        Log.d("StrategyManager", "preload result " + code + " " + message);
    }
}
