/*
 * Asks the parent activity to check for a new version, passing false, when the check-version
 * button is clicked.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 检查版本 按钮事件监听器 SettingsVersionCheckListener
 */
class SettingsVersionCheckListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsVersionCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getParentActivity().requestCheckVersion(false);
    }
}
