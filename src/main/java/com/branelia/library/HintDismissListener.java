/*
 * Hides the activity's hint layout on click and stores 100 under the library_hint key in shared
 * preferences.
 */
package com.branelia.library;

import android.view.View;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class HintDismissListener implements View.OnClickListener {

    final LibiaryActivity activity;

    HintDismissListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hintLayout.setVisibility(View.GONE);
        // The stored value lasts beyond this activity because it is kept in shared preferences.
        SharedPreferencesUtils.putInt("library_hint", 100);
    }
}
