/*
 * Reports a stats action and then calls checkVersion on the settings fragment, in that order on
 * every click.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

/**
 * 按钮 监听器, 上报统计后执行操作 SettingsClearListener
 */
class SettingsClearListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsClearListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam96);
        fragment.checkVersion();
    }
}
