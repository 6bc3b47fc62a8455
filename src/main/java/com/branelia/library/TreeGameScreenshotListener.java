/*
 * Click handler that has the activity's screenshotHelper screenshot that same activity;
 * screenshotHelper must be set before any click.
 */
package com.branelia.library;

import android.view.View;

class TreeGameScreenshotListener implements android.view.View.OnClickListener {
    final TreeGameBaseActivity activity;

    TreeGameScreenshotListener(TreeGameBaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.screenshotHelper.screenshot(activity);
    }

}
