// Stand-in for TTVideo's texture-render surface (com.ss.texturerender.VideoSurface) and its set-surface listener.
package com.ss.texturerender;

import android.view.Surface;

public class VideoSurface {
    public interface OnSetSurfaceListener {
        int onSetSurface(VideoSurface videoSurface, Surface surface);
    }
}
