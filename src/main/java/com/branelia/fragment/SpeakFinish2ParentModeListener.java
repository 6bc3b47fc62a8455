/*
 * Dialog button listener that opens ParentModeActivity with a push_page extra of "setting",
 * started from the fragment's activity.
 */
package com.branelia.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.branelia.library.ParentModeActivity;

class SpeakFinish2ParentModeListener implements DialogInterface.OnClickListener{

    final SpeakFinishFragment2 fragment;

    SpeakFinish2ParentModeListener(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getActivity must return non-null when the button is pressed, or this line throws.
        Intent intent = new Intent(fragment.getActivity(), ParentModeActivity.class);
        intent.putExtra("push_page", "setting");
        fragment.getActivity().startActivity(intent);
    }
}
