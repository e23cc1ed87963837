// Stand-in for PictureSelector's picker screen (com.luck.picture.lib.PictureSelectorActivity): its audio preview fields.
package com.luck.picture.lib;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

public class PictureSelectorActivity extends Activity {
    public MediaPlayer b0;
    public TextView R;
    public TextView Q;
    public SeekBar c0;
    public Handler i0;
    public Runnable j0;
}
