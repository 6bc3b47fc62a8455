/*
 * Forwards each submit-button click to ResetFragment.submit and does no checks of its own.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 提交按钮 监听器 ResetSubmitListener
 */
class ResetSubmitListener implements View.OnClickListener {

    final ResetFragment fragment;

    ResetSubmitListener(ResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
