// Stand-in for TTVideo's event log store (com.ss.ttvideoengine.log.EventSaver).
package com.ss.ttvideoengine.log;

import java.util.ArrayList;
import java.util.List;

public class EventSaver {
    private final List<String> events = new ArrayList<>();

    /** Stores one event. */
    public static void a(EventSaver saver, String event) {
        synchronized (saver.events) {
            saver.events.add(event);
        }
    }
}
