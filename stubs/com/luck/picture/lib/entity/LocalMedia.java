// Stand-in for PictureSelector's media entry (com.luck.picture.lib.entity.LocalMedia).
package com.luck.picture.lib.entity;

public class LocalMedia {
    public String path;
}
