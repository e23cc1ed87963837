// Stand-in for PictureSelector's LocalMediaFolder (com.luck.picture.lib.entity.LocalMediaFolder): one album.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    public String a;
    public String b;
    public int c;
    public String bucketId;
    public int f;
    public boolean g;
    public List<LocalMedia> h = new ArrayList<>();

    public List<LocalMedia> c() {
        return h;
    }
}
