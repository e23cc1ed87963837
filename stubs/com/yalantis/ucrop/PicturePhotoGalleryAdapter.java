// Stand-in for the picture selector's uCrop gallery strip (com.yalantis.ucrop.PicturePhotoGalleryAdapter; R8 names); the stand-in crop screen shows no strip.
package com.yalantis.ucrop;

import android.view.View;
import com.yalantis.ucrop.model.CutInfo;
import java.util.List;

public class PicturePhotoGalleryAdapter {
    public final List<CutInfo> list;
    public OnItemClickListener h;

    public PicturePhotoGalleryAdapter(List<CutInfo> list) {
        this.list = list;
    }

    /** Item click listener; target is the crop screen it belongs to. */
    public static class OnItemClickListener {
        public final Object target;

        public OnItemClickListener(Object target) {
            this.target = target;
        }
    }

    /** One thumbnail row at its position in the list. */
    public static class ViewHolder {
        public final View itemView;
        private final int position;

        public ViewHolder(View itemView, int position) {
            this.itemView = itemView;
            this.position = position;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    /** Row position changed; there is no strip view to redraw. */
    public void notifyItemChanged(int position) {
    }
}
