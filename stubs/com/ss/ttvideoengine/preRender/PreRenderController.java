// Stand-in for TTVideo's pre-render controller (com.ss.ttvideoengine.preRender.PreRenderController).
package com.ss.ttvideoengine.preRender;

import com.ss.ttvideoengine.TTVideoEngine;

public class PreRenderController {
    private TTVideoEngine engine;

    /** Takes the engine to pre-render with. */
    public static void c(PreRenderController controller, TTVideoEngine engine) {
        controller.engine = engine;
    }
}
