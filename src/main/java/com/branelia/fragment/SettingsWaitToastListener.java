/*
 * Shows a please-wait toast on click and does nothing else.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.channelmobileteacher.R;

/**
 * 提示稍候 按钮事件监听器 SettingsWaitToastListener
 */
class SettingsWaitToastListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsWaitToastListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showToast(R.string.wait);
    }
}
