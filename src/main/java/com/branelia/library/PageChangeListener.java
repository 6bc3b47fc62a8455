/*
 * Tracks ViewPager page selection for LibiaryActivity. On a valid page it resets the title
 * translation when the page changes, stores the index in pendingCount, and reports an analytics
 * action for one particular class name.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.branelia.network.model.LibiaryClassModel;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class PageChangeListener implements OnPageChangeListener {

    final LibiaryActivity activity;

    PageChangeListener(LibiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int postion) {
        // An index outside classModels is ignored, so the get below cannot go out of bounds.
        if (postion >= 0 && postion < activity.classModels.size()) {

            // Selecting the page already stored keeps the current title offset.
            if (activity.pendingCount != postion) {
                activity.titleLayout.setTranslationY(0);
            }
            activity.pendingCount = postion;

            LibiaryClassModel classModel = activity.classModels.get(postion);
            // Matches the class name exactly against a fixed string.
            if ("科普知识绘本".equals(classModel.name)) {
                StatsReporter.getInstance().reportActionType(StatsKeys.actionParam114);
            }
        }
    }
}
