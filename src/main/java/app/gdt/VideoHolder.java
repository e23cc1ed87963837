package app.gdt;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** GDT video ad bridge; tag names it in the mediation log. */
public class VideoHolder extends MediationBaseAdBridge {
    public String tag = "VideoHolder";
}
