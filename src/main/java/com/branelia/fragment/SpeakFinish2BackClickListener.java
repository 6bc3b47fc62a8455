package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.utility.ResourceUtils;

class SpeakFinish2BackClickListener implements View.OnClickListener {

    final SpeakFinishFragment2 fragment;

    SpeakFinish2BackClickListener(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A non-empty remoteVideoPath (shared video id) closes the finish page at once. Otherwise a dialog asks first, and
        // its positive button does the same close. The other button has a null listener.
        if(!TextUtils.isEmpty(fragment.remoteVideoPath)) {
            if(fragment.speakPartFragment != null) {
                fragment.speakPartFragment.showFinishPage(false);
            }
        } else {
            AlertDialogHelper.showDialog(fragment.getActivity(), ResourceUtils.getString(R.string.app_str1053), ResourceUtils.getString(R.string.app_str1054), ResourceUtils.getString(R.string.app_str1055), new SpeakFinish2DialogClickListener(this), ResourceUtils.getString(R.string.app_str1056), null);
        }
    }
}
