// Stand-in for the TTVideo SDK's report entry (com.ss.ttvideoengine.b): a value and its kind.
package com.ss.ttvideoengine;

public final class b {
    public final String value;
    public final int kind;

    public b(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind + ":" + value;
    }
}
