/*
 * Serves the activity's prebuilt storyFragments as ViewPager pages, with titles taken from
 * tabTitles at the same index. isPassed reports whether the class model at a position has a
 * positive passStatus.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.branelia.network.model.LibiaryClassModel;

public class LibraryPagerAdapter extends FragmentPagerAdapter {

    final LibiaryActivity activity;

    public LibraryPagerAdapter(LibiaryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public boolean isPassed(int pos) {
        LibiaryClassModel classModel = activity.classModels.get(pos);
        return classModel.passStatus > 0;
    }

    @Override
    public int getCount() {
        // The page count follows storyFragments, so tabTitles and classModels need at least that
        // many entries for the lookups to succeed.
        return activity.storyFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.storyFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The cast requires every tabTitles entry to be a CharSequence.
        return (CharSequence) activity.tabTitles.get(position);
    }

}
