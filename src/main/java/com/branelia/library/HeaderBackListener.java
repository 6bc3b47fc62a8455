/*
 * Finishes the sheet detail activity when the header's back button is tapped.
 */
package com.branelia.library;

import android.view.View;

/**
 * Back button of the sheet header.
 */
class HeaderBackListener implements View.OnClickListener {
    final MooreLibraryDetailActivity activity;

    HeaderBackListener(MooreLibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
