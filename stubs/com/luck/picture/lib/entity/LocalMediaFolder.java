// Stand-in for PictureSelector's album folder (com.luck.picture.lib.entity.LocalMediaFolder; R8 names): a name, b first path, c count, e checked, f type, g camera folder, h media.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    public String a;
    public String b;
    public int c;
    public boolean e;
    public String bucketId;
    public int f;
    public boolean g;
    public List<LocalMedia> h = new ArrayList<>();

    /** The folder's media. */
    public List<LocalMedia> c() {
        return h;
    }
}
