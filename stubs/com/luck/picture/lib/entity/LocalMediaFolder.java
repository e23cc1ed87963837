// Stand-in for PictureSelector's album folder (com.luck.picture.lib.entity.LocalMediaFolder; R8 names): a name, e checked, g camera folder.
package com.luck.picture.lib.entity;

import java.util.List;

public class LocalMediaFolder {
    public String a;
    public boolean e;
    public boolean g;
    public List<LocalMedia> images;

    /** The folder's media. */
    public List<LocalMedia> c() {
        return images;
    }
}
