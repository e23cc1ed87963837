// Stand-in for TTVideo's preload listener (com.ss.ttvideoengine.strategy.preload.PreloadListener).
package com.ss.ttvideoengine.strategy.preload;

public interface PreloadListener {
    void onResult(int code, String message);
}
