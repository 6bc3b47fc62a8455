/*
 * Shows the description popup for one scene sort when its hint is tapped. It reports the action,
 * builds a SceneStoryHintPopupWindow from the sort's cover, title and content, and centers it over
 * the activity's root view. The fragment must be attached, because the activity and its window are
 * read on each tap.
 */
package com.branelia.fragment;

import android.view.Gravity;
import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.model.SceneSortModel;
import com.branelia.widget.SceneStoryHintPopupWindow;

class SceneHintClickListener implements View.OnClickListener {
    private final StoryAdapter adapter;
    private final SceneSortModel model;

    SceneHintClickListener(StoryAdapter f_this, SceneSortModel model) {
        adapter = f_this;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam83);
        SceneStoryHintPopupWindow popupWindow = new SceneStoryHintPopupWindow(adapter.fragment.getActivity(), model.coverpath, model.title, model.content);
        popupWindow.showAtLocation(adapter.fragment.getActivity().getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }
}
