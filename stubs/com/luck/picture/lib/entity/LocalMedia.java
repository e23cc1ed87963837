// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity.LocalMedia): one media file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    public long a;
    public String b;
    public long g;
    public String l;
    public int m;
    public int o;
    public int p;
    public long q;
    public String s;

    public LocalMedia(int position) {
    }
}
