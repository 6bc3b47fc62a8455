/*
 * Attached to a view so taps on it are consumed; onClick returns at once and never reads the
 * fragment field.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 点击空的按钮
 */
class PlaceholderClickListener implements View.OnClickListener {
    final SpeakFinishFragnmet1 fragment;

    PlaceholderClickListener(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }

}
