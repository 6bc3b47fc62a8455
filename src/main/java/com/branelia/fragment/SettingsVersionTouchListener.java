/*
 * Counts touches on the version view and, on the eleventh within one window, flips the
 * content-version flag and saves it. It then restarts into the main activity 200 ms later.
 */
package com.branelia.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.AppConfig;
import com.branelia.BraneliaApp;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

/**
 * 连续点击切换版本 触摸监听器 SettingsVersionTouchListener
 */
class SettingsVersionTouchListener implements View.OnTouchListener {

    final SettingsFragment fragment;

    SettingsVersionTouchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        long current = System.currentTimeMillis();
        // The window starts at the first touch and isn't extended, so all eleven touches must fall
        // within 5 s of it; each touch event counts, not only each tap.
        if (current - fragment.lastClickTime > 5000) {
            fragment.lastClickTime = current;
            fragment.selectedLevel = 0;
        }
        fragment.selectedLevel++;
        if (fragment.selectedLevel > 10) {
            fragment.selectedLevel = 0;
            AppConfig.contentVersion = !AppConfig.contentVersion;
            AppConfig.contentMode = AppConfig.contentVersion;
            fragment.showToast(AppConfig.contentVersion ? "切换至内容组版本" : "切换至标准版本");
            SharedPreferencesUtils.putBoolean("content_version", AppConfig.contentVersion);
            BraneliaApp.getHandler().postDelayed(new SettingsRestartTask(this), 200);
        }
        // Returning false leaves the event to the view's normal handling.
        return false;
    }
}
