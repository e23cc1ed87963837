// Stand-in for TTVideo's engine implementation (com.ss.ttvideoengine.TTVideoEngineImpl): surface and subtitle hand-off.
package com.ss.ttvideoengine;

import android.view.Surface;
import com.ss.texturerender.VideoSurface;

public class TTVideoEngineImpl extends TTVideoEngine {
    private Surface surface;
    private SubDesInfoModelProvider subtitleProvider;

    /** Sets the surface the engine renders to. */
    public static void j(TTVideoEngineImpl engine, Surface surface) {
        engine.surface = surface;
    }

    /** A render surface was set: the engine renders to it; 0 is success. */
    public static int g(TTVideoEngineImpl engine, VideoSurface videoSurface, Surface surface) {
        j(engine, surface);
        return 0;
    }

    /** Sets the subtitle info provider. */
    public static void k(TTVideoEngineImpl engine, SubDesInfoModelProvider provider) {
        engine.subtitleProvider = provider;
    }
}
