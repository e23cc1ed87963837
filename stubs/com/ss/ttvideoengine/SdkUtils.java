// Stand-in for the TTVideo/mediation SDK's static helpers (R8 name com.ss.ttvideoengine.a): event arrays, log and request encryption.
package com.ss.ttvideoengine;

import android.util.Log;
import android.util.SparseArray;

public final class SdkUtils {
    private SdkUtils() {
    }

    /** Puts the event code and the result class into an event array under their keys. */
    public static void o(int code, SparseArray<Object> array, int codeKey, int classKey, Class<?> resultClass) {
        array.put(codeKey, code);
        array.put(classKey, resultClass);
    }

    /**
     * Request-body encryption: AES (ECB, PKCS5 padding) of the request with the MD5 of the key, sent as Base64
     * text; the stand-in server decrypts it with the same key.
     */
    public static String i(String label, String json, String tag, String request, String key) {
        Log.d("TTVideo", label + json);
        try {
            byte[] secret = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(secret, "AES"));
            byte[] sealed = cipher.doFinal(request.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(sealed);
        } catch (java.security.GeneralSecurityException e) {
            Log.e("TTVideo", "encryption failed", e);
            return null;
        }
    }

    public static void x(String message, Object value) {
        Log.d("TTVideo", message + value);
    }

    public static void t(Object observer) {
        Log.d("TTVideo", "observer " + observer);
    }
}
