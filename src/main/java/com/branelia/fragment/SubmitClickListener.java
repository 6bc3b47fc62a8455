/*
 * Handles the submit button. If the fragment already has a video id, it at once marks the speak
 * part as not finished and sets its part state to true. Otherwise it shows a confirm dialog, and
 * that dialog's button does the same through ShareConfirmListener.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.utility.ResourceUtils;

class SubmitClickListener implements View.OnClickListener {
    final SpeakFinishFragnmet1 fragment;

    SubmitClickListener(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(fragment.videoId)) {
            if (fragment.speakPart != null) {
                fragment.speakPart.updateFinishState(false);
                fragment.speakPart.updatePartState(true);
            }
            return;
        }

        // The second button gets a null listener, so choosing it runs no code here.
        AlertDialogHelper.showDialog(fragment.getActivity(), ResourceUtils.getString(R.string.app_str1053),
                ResourceUtils.getString(R.string.app_str1054), ResourceUtils.getString(R.string.app_str1055),
                new ShareConfirmListener(this), ResourceUtils.getString(R.string.app_str1056), null);
    }
}
