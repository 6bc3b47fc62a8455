/*
 * Keeps the fragment's current index in step with the carousel and shows a one-based counter:
 * index 2 with a total of 5 displays "3/5".
 */
package com.branelia.fragment;

import com.branelia.widget.GyCarouselViewHorizontal;

class MedalPageChangeListener implements GyCarouselViewHorizontal.OnItemChangeListener {
    final MedalListFragment fragment;

    MedalPageChangeListener(MedalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChanged(int index) {
        fragment.currentIndex = index;
        fragment.indexView.setText((index + 1) + "/" + fragment.medalListModel.totalCount);
    }
}
