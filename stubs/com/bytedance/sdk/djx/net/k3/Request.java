// Stand-in for the DJX SDK's bundled HTTP request (com.bytedance.sdk.djx.net.k3.Request, a repackaged OkHttp).
package com.bytedance.sdk.djx.net.k3;

public class Request {
    public final String url;

    public Request(String url) {
        this.url = url;
    }
}
