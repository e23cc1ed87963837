package app.mediation;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

/** GDT adapter init request; the download-confirm dialog reports its button through initConfig. */
public class LoadPostsRequest {
    public MediationInitConfig initConfig;
}
