/*
 * Passes taps on the header's share button to the detail activity's shareSheet.
 */
package com.branelia.library;

import android.view.View;

/**
 * Share button of the sheet header.
 */
class HeaderShareListener implements View.OnClickListener {
    final MooreLibraryDetailActivity activity;

    HeaderShareListener(MooreLibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareSheet();
    }
}
