/*
 * Opens WatchTvActivity with the second scene's title and id and 2 as the last argument. scenes
 * must hold at least two entries when the view is clicked.
 */
package com.branelia.library;

import android.view.View;

class WatchSecondSceneListener implements View.OnClickListener {
    final SignNewActivity activity;

    WatchSecondSceneListener(SignNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WatchTvActivity.launch(activity, activity.scenes.get(1).sceneTitle, Long.valueOf(activity.scenes.get(1).sceneId), 2);
    }
}
