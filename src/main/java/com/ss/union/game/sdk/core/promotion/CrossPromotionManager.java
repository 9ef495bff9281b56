/*
 * Shows one cross-promotion video at a time in a Dialog over the given activity, using a
 * texture-view player built for a file path. A new show replaces any dialog already open, and
 * dismiss closes it.
 */
package com.ss.union.game.sdk.core.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.ss.union.game.sdk.core.CrossPromotion.video.CrossPromotionVideoPlayLayoutTextureView;

import java.io.File;

/**
 * Shows a cross promotion video in a dialog over the game. The video of promotion N is the local
 * file that the game keeps at &lt;files dir&gt;/lg_cross_promotion/N.mp4.
 */
public class CrossPromotionManager {

    private static final String TAG = "CrossPromotion";
    private static final String VIDEO_DIR = "lg_cross_promotion";

    /**
     * The one open dialog, or null; static so that show and dismiss both reach it.
     */
    private static Dialog dialog;

    /**
     * @param style 0: over the whole screen; any other: in a window of the dialog's usual size
     */
    public static void show(Activity activity, int style, int number) {
        // Example: number 3 gives the file lg_cross_promotion/3.mp4 under the activity's files
        // directory.
        String path = new File(new File(activity.getFilesDir(), VIDEO_DIR), number + ".mp4").getPath();
        CrossPromotionVideoPlayLayoutTextureView videoView = new CrossPromotionVideoPlayLayoutTextureView(activity);
        // The video is checked before the old dialog is closed, so a video that cannot be played
        // leaves any dialog already showing in place.
        if (!videoView.setVideoPath(path)) {
            Log.e(TAG, "No cross promotion video can be played from " + path);
            return;
        }
        dismiss();
        // style picks only the theme: 0 gives a fullscreen dialog without a title bar, and any
        // other value the default dialog theme.
        dialog = style == 0
                ? new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen)
                : new Dialog(activity);
        dialog.setContentView(videoView);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that a second dismiss does nothing.
            dialog = null;
        }
    }
}
