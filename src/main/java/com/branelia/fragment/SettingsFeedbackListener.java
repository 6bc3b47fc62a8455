/*
 * Opens FeedbackActivity from the settings fragment's activity when the feedback button is
 * clicked.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.FeedbackActivity;

/**
 * 反馈按钮 监听器 SettingsFeedbackListener
 */
class SettingsFeedbackListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsFeedbackListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity.start(fragment.getActivity());
    }
}
