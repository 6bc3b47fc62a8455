/*
 * Click handler that finishes the TinShowActivity it was created with, closing that screen.
 */
package com.branelia.library;

import android.view.View;

class TinShowCloseListener implements android.view.View.OnClickListener {
    final TinShowActivity activity;

    TinShowCloseListener(TinShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
