// Stand-in for PictureSelector's media entry (com.luck.picture.lib.entity.LocalMedia; R8 names): a id, b path, s bucket, g duration, m chooseModel, l mime, o/p size in px, q bytes.
package com.luck.picture.lib.entity;

public class LocalMedia {
    public long a;
    public String b;
    public String s;
    public long g;
    public int m;
    public String l;
    public int o;
    public int p;
    public long q;

    public LocalMedia() {
    }

    public LocalMedia(int chooseModel) {
        this.m = chooseModel;
    }
}
