/*
 * Taps on a view given this listener are consumed and have no effect.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 点击没有任何作用的按钮
 */
class NoopClickListener implements View.OnClickListener {
    final SpeakPartFragment fragment;

    NoopClickListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
