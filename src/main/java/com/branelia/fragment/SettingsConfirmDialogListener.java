/*
 * Dialog confirm handler that asks the settings fragment to clear the cache and then dismisses the
 * dialog.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

/**
 * 对话框 确认按钮 监听器 SettingsConfirmDialogListener
 */
class SettingsConfirmDialogListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    SettingsConfirmDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.clearCache();
        dialog.dismiss();
    }
}
