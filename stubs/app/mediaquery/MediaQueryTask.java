// Stand-in for PictureSelector's media loader task (LocalMediaPageLoader's load job): TaskRunnable 2 is its run().
package app.mediaquery;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import com.luck.picture.lib.entity.LocalMediaFolder;
import java.io.File;
import java.util.List;

public class MediaQueryTask {
    public static final Uri contentUri = MediaStore.Files.getContentUri("external");
    public static final String[] projection = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
    };
    public static final String[] defaultArgs = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    public Context context;
    public Config config;
    public Handler handler;
    public boolean useUri;

    public MediaQueryTask(Context context, Config config, Handler handler, boolean useUri) {
        this.context = context;
        this.config = config;
        this.handler = handler;
        this.useUri = useUri;
    }

    /** The duration condition: above the larger of the minimum and minDuration, at most the maximum (x; 0 means none). */
    public String sizeFilter(long minDuration) {
        long max = config.x <= 0 ? Long.MAX_VALUE : config.x;
        long min = Math.max(config.y, minDuration);
        return MediaStore.MediaColumns.DURATION + ">" + min + " AND " + MediaStore.MediaColumns.DURATION + "<=" + max;
    }

    /** The album of bucketId in folders, added under the name of the file's directory when new. */
    public LocalMediaFolder getOrCreateFolder(String path, List<LocalMediaFolder> folders, String bucketId) {
        for (LocalMediaFolder folder : folders) {
            if (bucketId != null && bucketId.equals(folder.bucketId)) {
                return folder;
            }
        }
        LocalMediaFolder folder = new LocalMediaFolder();
        File parent = path == null ? null : new File(path).getParentFile();
        folder.a = parent == null ? "" : parent.getName();
        folder.b = path;
        folder.bucketId = bucketId;
        folders.add(folder);
        return folder;
    }

    /** The picker's selection config: a media kind, P GIFs allowed, l one mime type, H size cap (MB), x/y max/min duration. */
    public static class Config {
        public int a;
        public boolean P;
        public String l;
        public int H;
        public long x;
        public long y;
    }
}
