/*
 * On a dialog button press, starts ParentModeActivity from the fragment's activity and passes
 * push_page set to setting as an intent extra.
 */
package com.branelia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.branelia.library.ParentModeActivity;

class OpenParentSettingsListener implements DialogInterface.OnClickListener {
    final SpeakFinishFragnmet1 fragment;

    OpenParentSettingsListener(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.getActivity(), ParentModeActivity.class);
        intent.putExtra("push_page", "setting");
        // The fragment must still be attached here, because a null activity fails both in the
        // Intent constructor and in this call.
        fragment.getActivity().startActivity(intent);
    }
}
