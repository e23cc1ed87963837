// Stand-in for TTVideo's engine implementation (com.ss.ttvideoengine.TTVideoEngineImpl): surface and subtitle hand-off.
package com.ss.ttvideoengine;

import android.view.Surface;

public class TTVideoEngineImpl extends TTVideoEngine {
    private Surface surface;
    private SubDesInfoModelProvider subtitleProvider;

    /** Sets the surface the engine renders to. */
    public static void j(TTVideoEngineImpl engine, Surface surface) {
        engine.surface = surface;
    }

    /** Sets the subtitle info provider. */
    public static void k(TTVideoEngineImpl engine, SubDesInfoModelProvider provider) {
        engine.subtitleProvider = provider;
    }
}
