/*
 * Keeps the row of banner indicator dots in step with the banner pager. Only the scroll callback
 * acts; the other two callbacks are empty.
 */
package com.branelia.fragment;

import android.support.v4.view.ViewPager;

import com.branelia.channelmobileteacher.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    private final LibiaryStoryFragment fragment;

    BannerPageChangeListener(LibiaryStoryFragment libiaryStoryFragment) {
        fragment = libiaryStoryFragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // arg0 is the index of the leftmost visible page during a scroll, so only the dot at that
        // index gets the highlighted drawable. While dragging from page 2 to page 3, dot 2 stays
        // lit until page 3 fully settles.
        for (int i = 0; i < fragment.bannerPoints.size(); i++) {
            if (i == arg0) {
                fragment.bannerPoints.get(i).setImageResource(R.drawable.banner_point_selector);
            } else {
                fragment.bannerPoints.get(i).setImageResource(R.drawable.banner_point);
            }
        }
    }

    @Override
    public void onPageSelected(int arg0) {
    }
}
