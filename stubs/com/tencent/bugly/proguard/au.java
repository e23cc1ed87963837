// Stand-in for Bugly's internal crash-handler task (com.tencent.bugly.proguard.au).
package com.tencent.bugly.proguard;

public class au {
    public static void a(au task) {
    }
}
