/*
 * Closes the reset fragment with code 0 after hiding the soft keyboard.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.utility.KeyboardUtils;

/**
 * 关闭按钮 监听器 ResetCloseListener
 */
class ResetCloseListener implements View.OnClickListener {
    final ResetFragment fragment;

    ResetCloseListener(ResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(fragment.getActivity());
        fragment.closeSelf(0);
    }
}
