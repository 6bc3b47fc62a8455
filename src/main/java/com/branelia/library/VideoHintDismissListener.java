/*
 * Button handler for the video size hint: before dismissing, it counts the files in the video
 * directory and, only when there are none, stores 0 under "video_size_hint"; otherwise the stored
 * value is left unchanged.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.branelia.AppEnvironment;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class VideoHintDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    VideoHintDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final int count = FileUtils.countFiles(AppEnvironment.getVideoDir());
        if (count == 0) {
            SharedPreferencesUtils.putInt("video_size_hint", 0);
        }
        dialog.dismiss();
    }
}
