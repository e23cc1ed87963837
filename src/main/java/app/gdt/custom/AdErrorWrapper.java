package app.gdt.custom;

import com.qq.e.comm.util.AdError;

/** A GDT ad error as the GroMore adapter reports it: code and message, or -1 without an error. */
public class AdErrorWrapper {
    public final int code;
    public final String message;

    public AdErrorWrapper(AdError error) {
        this.code = error != null ? error.getErrorCode() : -1;
        this.message = error != null ? error.getErrorMsg() : null;
    }
}
