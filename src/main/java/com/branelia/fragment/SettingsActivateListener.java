/*
 * Reports a stats action and then opens the activation registration page in WebPageActivity.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.activity.WebPageActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

/**
 * 激活按钮 监听器 SettingsActivateListener
 */
class SettingsActivateListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsActivateListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The report is sent on every click, before the page is opened.
        StatsReporter.getInstance().reportActionType(
                StatsKeys.actionParam165);
        WebPageActivity.start(fragment.getActivity(),
                "", "http://pb.appsite.example:8080/app/activate/register.html");
    }
}
