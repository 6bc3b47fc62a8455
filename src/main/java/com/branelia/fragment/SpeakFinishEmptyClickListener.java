/*
 * Click listener with an empty onClick, so a view given it handles taps without any effect.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 空事件
 */
class SpeakFinishEmptyClickListener implements View.OnClickListener {

    final  SpeakFinishFragment fragment ;

    SpeakFinishEmptyClickListener(SpeakFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
