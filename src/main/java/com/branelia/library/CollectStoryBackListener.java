/*
 * Back-button click handler that finishes CollectStoryActivity.
 */
package com.branelia.library;

import android.view.View;

class CollectStoryBackListener implements View.OnClickListener {
    final CollectStoryActivity activity;

    CollectStoryBackListener(CollectStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
