// Stand-in for the TTVideo/mediation SDK's value-set helper (com.ss.ttvideoengine.a_2): event arrays and log.
package com.ss.ttvideoengine;

import android.util.Log;
import android.util.SparseArray;

public final class a_2 {
    private a_2() {
    }

    /** Puts the event code and the result class into an event array under their keys. */
    public static void o(int code, SparseArray<Object> array, int codeKey, int classKey, Class<?> resultClass) {
        array.put(codeKey, code);
        array.put(classKey, resultClass);
    }

    /** Request-body encoding: the stand-in server reads the request as sent, so it is handed on unchanged. */
    public static String i(String label, String json, String tag, String request, String key) {
        Log.d("TTVideo", label + json);
        return request;
    }

    public static void x(String message, Object value) {
        Log.d("TTVideo", message + value);
    }

    public static void t(Object observer) {
        Log.d("TTVideo", "observer " + observer);
    }
}
