// Stand-in for the DJX SDK's bundled server-sent-events listener (com.bytedance.sdk.djx.net.k3.sse.EventSourceListener).
package com.bytedance.sdk.djx.net.k3.sse;

public abstract class EventSourceListener {
    public void onClosed(EventSource eventSource) {
    }
}
