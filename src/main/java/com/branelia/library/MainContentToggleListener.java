/*
 * Toggle listener that saves the checked state under 'content_show_unpublish' and then forces a
 * home refresh. The preference is already saved when the refresh runs.
 */
package com.branelia.library;

import android.widget.CompoundButton;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class MainContentToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    MainContentToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferencesUtils.putBoolean("content_show_unpublish", isChecked);
        MainActivity.refreshHome(this.activity, true);
    }
}
