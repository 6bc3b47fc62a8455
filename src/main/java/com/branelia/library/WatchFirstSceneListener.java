/*
 * Opens WatchTvActivity with the first scene's title and id and 2 as the last argument. scenes
 * must hold at least one entry when the view is clicked.
 */
package com.branelia.library;

import android.view.View;

class WatchFirstSceneListener implements View.OnClickListener {
    final SignNewActivity activity;

    WatchFirstSceneListener(SignNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WatchTvActivity.launch(activity, activity.scenes.get(0).sceneTitle, Long.valueOf(activity.scenes.get(0).sceneId), 2);
    }
}
