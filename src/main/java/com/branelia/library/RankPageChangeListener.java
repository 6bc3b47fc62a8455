/*
 * Slides the focus indicator under the tabs as the pager scrolls, and selects the matching tab
 * once a page is chosen.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager;

class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankActivity activity;

    RankPageChangeListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        int width = activity.tabLayout.getWidth();
        // Example: with a width of 100, position 1 and offset 0.5, this gives (2.5 × 100) − 50 =
        // 200. Subtracting half the indicator width then centres the indicator on that point.
        int Locationx = (int) ((position + offset + 1) * width - width/2);
        int indicatorW = activity.focusTab.getWidth()/2;
        activity.focusTab.setTranslationX(Locationx - indicatorW);
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
