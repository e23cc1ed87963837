// Stand-in for the DJX SDK's bundled event-source factory (com.bytedance.sdk.djx.net.k3.sse.EventSources; R8 names).
package com.bytedance.sdk.djx.net.k3.sse;

import com.bytedance.sdk.djx.net.k3.Call;
import com.bytedance.sdk.djx.net.k3.Request;

public class EventSources {
    /** An event source for the request; the stand-in has no event stream, so it only tells the listener when cancelled. */
    public static EventSource a(Call.Factory callFactory, final Request request, final EventSourceListener listener) {
        return new EventSource() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public void cancel() {
                listener.onClosed(this);
            }
        };
    }
}
