/*
 * Dialog button listener that dismisses the dialog and saves half the video size as
 * video_size_hint, using integer division, e.g. 9 saves 4.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class VideoSizeHintListener implements DialogInterface.OnClickListener {
	final NewMainActivity activity;
	final int videoSize;
	VideoSizeHintListener(NewMainActivity activity,int videoSize){
		this.activity = activity;
		this.videoSize = videoSize;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPreferencesUtils.putInt("video_size_hint", videoSize / 2);
	}
}
