/*
 * Dialog button handler that empties the video directory and resets the stored "video_size_hint"
 * to 0. The hint is reset only when clearDirectory returns 0, and the dialog is dismissed either
 * way.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.branelia.AppEnvironment;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class ClearVideoHintListener implements DialogInterface.OnClickListener {
    final NewMainActivity activity;

    ClearVideoHintListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(FileUtils.clearDirectory(AppEnvironment.getVideoDir()) == 0) {
            SharedPreferencesUtils.putInt("video_size_hint", 0);
        }

        dialog.dismiss();
    }
}
