// Stand-in for the DJX SDK's bundled server-sent-events source (com.bytedance.sdk.djx.net.k3.sse.EventSource).
package com.bytedance.sdk.djx.net.k3.sse;

import com.bytedance.sdk.djx.net.k3.Request;

public interface EventSource {
    Request request();

    void cancel();

    interface Factory {
        EventSource newEventSource(Request request, EventSourceListener listener);
    }
}
