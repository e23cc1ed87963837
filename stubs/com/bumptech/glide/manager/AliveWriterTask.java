// Stand-in for an APM liveness-writer task that R8 put in Glide's package (com.bumptech.glide.manager.r).
package com.bumptech.glide.manager;

public class AliveWriterTask {
    public static long f;
    public boolean haveInit;
    public Object c;
    public Object d;
}
