/*
 * Routes taps in the lesson list. Row 0 is the fixed listen-and-read entry, and row n maps to
 * lessonList[n - 1], matching the extra leading row that LessonListAdapter adds.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.library.PlayReadActivity;
import com.branelia.network.model.HDLessonInfoModel;
import com.cyrerex.lib.utils.GyLog;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class LessonItemClickListener implements AdapterView.OnItemClickListener {
    private final LessonListFragment fragment;

    LessonItemClickListener(LessonListFragment lessonListFragment) {
        fragment = lessonListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a lessonCallback the tap is ignored entirely, including on row 0.
        if (fragment.lessonCallback != null) {
            GyLog.e("position-------", position + "");
            if (position >= 0) {
                if (position == 0) {
                    StatsReporter.getInstance().reportActionType(StatsKeys.actionParam34);
                    // The action is reported before PlayReadActivity is launched for the
                    // fragment's scene.
                    PlayReadActivity.launch(fragment.getActivity(), fragment.sceneInfo.sceneId, fragment.playReadExtra);
                } else {
                    HDLessonInfoModel model = fragment.lessonList.get(position - 1);
                    // The lesson is selected first, and then the callback is asked to hide the
                    // list; a tap on row 3, for example, selects lessonList[2].
                    fragment.lessonCallback.onLessonSelected(model);
                    fragment.lessonCallback.showList(false);
                }
            }
        }
    }
}
