/*
 * Opens WatchTvActivity with the third scene's title and id and 2 as the last argument. scenes
 * must hold at least three entries when the view is clicked.
 */
package com.branelia.library;

import android.view.View;

class WatchThirdSceneListener implements View.OnClickListener {
    final SignNewActivity activity;

    WatchThirdSceneListener(SignNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WatchTvActivity.launch(activity, activity.scenes.get(2).sceneTitle, Long.valueOf(activity.scenes.get(2).sceneId), 2);
    }
}
