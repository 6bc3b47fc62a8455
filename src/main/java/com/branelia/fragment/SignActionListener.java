/*
 * Forwards each click to the sign fragment's requestSignAds.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 按钮 监听器 SignActionListener
 */
class SignActionListener implements View.OnClickListener {
    final SignFragment fragment;

    SignActionListener(SignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestSignAds();
    }
}
