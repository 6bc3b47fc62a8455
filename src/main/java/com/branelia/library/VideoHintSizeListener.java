/*
 * Dismisses the video size hint and stores half of size under "video_size_hint" using integer
 * division, so 500 stores 250 and 501 also stores 250.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class VideoHintSizeListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final int size;

    VideoHintSizeListener(MainActivity activity, int size) {
        this.activity = activity;
        this.size = size;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SharedPreferencesUtils.putInt("video_size_hint", size / 2);
    }
}
