/*
 * Asks the settings fragment to show its clear-data dialog when the button is clicked.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 弹出清理数据对话框 按钮监听器 SettingsPrimaryActionListener
 */
class SettingsPrimaryActionListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsPrimaryActionListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showClearDataDialog();
    }
}
