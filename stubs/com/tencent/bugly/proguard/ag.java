// Stand-in for Bugly's internal upload helper (com.tencent.bugly.proguard.ag).
package com.tencent.bugly.proguard;

import java.util.List;

public final class ag {
    private ag() {
    }

    public static void c(List<?> records) {
    }
}
