/*
 * Dialog cancel handler that dismisses the dialog and changes nothing else.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

/**
 * 对话框 取消按钮 监听器 SettingsDismissDialogListener
 */
class SettingsDismissDialogListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    SettingsDismissDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
