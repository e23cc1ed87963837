// Stand-in for the DJX SDK's bundled HTTP call (com.bytedance.sdk.djx.net.k3.Call, a repackaged OkHttp).
package com.bytedance.sdk.djx.net.k3;

public interface Call {
    Request request();

    interface Factory {
        Call newCall(Request request);
    }
}
