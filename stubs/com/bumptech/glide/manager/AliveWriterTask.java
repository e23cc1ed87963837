// Stand-in for an APM liveness-writer task kept under Glide's minified name (com.bumptech.glide.manager.r).
package com.bumptech.glide.manager;

public class r_2 {
    public static long f;
    public boolean b_3;
    public Object c;
    public Object d;
}
