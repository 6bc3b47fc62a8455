/*
 * Click handler that opens MooreHomeActivity from LibiaryActivity and reports no analytics.
 */
package com.branelia.library;

import android.view.View;

class MooreHomeClickListener implements View.OnClickListener {

    final LibiaryActivity activity;

    MooreHomeClickListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MooreHomeActivity.start(activity);
    }

}
