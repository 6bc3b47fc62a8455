/*
 * Opens an about page in WebPageActivity and picks a separate page when the device is detected as
 * a pad.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.activity.WebPageActivity;
import com.cyrerex.lib.utils.AppEnvironmentUtils;

/**
 * 关于 按钮 监听器 SettingsAboutListener
 */
class SettingsAboutListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsAboutListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String aboutUrl = "http://www.appsite.example/app/mobile.html";
        // A pad gets its own page; any other device keeps the default page set above.
        if (AppEnvironmentUtils.isPad(fragment.getActivity())) {
            aboutUrl = "http://www.appsite.example/app/newabout.html";
        }

        WebPageActivity.start(fragment.getActivity(),
                "", aboutUrl);

    }
}
