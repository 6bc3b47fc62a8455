/*
 * Closes the settings fragment with code 0 on click, and unlike the reset and sign close listeners
 * it doesn't hide the keyboard.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 关闭按钮 监听器 SettingsCloseListener
 */
class SettingsCloseListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsCloseListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeSelf(0);
    }
}
