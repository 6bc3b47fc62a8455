package com.branelia.fragment;

import android.view.View;

class SpeakFinishCloseClickListener implements View.OnClickListener {

    final SpeakFinishFragment fragment;

    SpeakFinishCloseClickListener(SpeakFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens result type 0 (play). The share button opens type 1.
        fragment.openResultByType(0);
    }
}
