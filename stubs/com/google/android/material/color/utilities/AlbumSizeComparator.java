// Stand-in for PictureSelector's album comparator that R8 put in Material's package (com.google.android.material.color.utilities.p): larger albums first.
package com.google.android.material.color.utilities;

import com.luck.picture.lib.entity.LocalMediaFolder;
import java.util.Comparator;

public class AlbumSizeComparator implements Comparator<LocalMediaFolder> {
    public AlbumSizeComparator(int kind) {
    }

    @Override
    public int compare(LocalMediaFolder first, LocalMediaFolder second) {
        return Integer.compare(second.c, first.c);
    }
}
