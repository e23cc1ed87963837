// Stand-in for PictureSelector's album comparator kept under a minified name: larger albums first.
package com.google.android.material.color.utilities;

import com.luck.picture.lib.entity.LocalMediaFolder;
import java.util.Comparator;

public class p_2 implements Comparator<LocalMediaFolder> {
    public p_2(int kind) {
    }

    @Override
    public int compare(LocalMediaFolder first, LocalMediaFolder second) {
        return Integer.compare(second.c, first.c);
    }
}
