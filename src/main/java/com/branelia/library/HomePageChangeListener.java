/*
 * Keeps the home screen's tab label sizes, search button and player bar in step with the pager
 * position, and resumes the fragment of each newly selected page.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.utility.DisplayUtils;

class HomePageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{
    final MooreHomeActivity activity;

    HomePageChangeListener(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
        // The index passed here is the page at the left edge, so in the middle of a swipe from
        // page 1 to page 2 the styling stays on page 1.
        activity.currentIndex = i;
        // Label sizes scale with the display: at scale 2.0, k is 28 and l is 24. Every label is
        // reset to l before one label is enlarged.
        int k = (int)(14F * DisplayUtils.getScale());
        int l = (int)(12F * DisplayUtils.getScale());
        activity.myTab.setTextSize(l);
        activity.libraryTab.setTextSize(l);
        activity.radioTab.setTextSize(l);
        switch (i)
        {
        // Positions outside 0 to 3 keep the reset sizes and leave visibility as it was.
        default:
            return;

        // Page 3 has no tab label to enlarge. It hides search and the player bar.
        case 3:
            activity.searchButton.setVisibility(View.INVISIBLE);
            activity.playSongLayout.setVisibility(View.GONE);
            return;

        case 2:
            activity.radioTab.setTextSize(k);
            activity.searchButton.setVisibility(View.INVISIBLE);
            activity.playSongLayout.setVisibility(View.GONE);
            return;

        case 1:
            activity.libraryTab.setTextSize(k);
            activity.searchButton.setVisibility(View.VISIBLE);
            activity.playSongLayout.setVisibility(View.VISIBLE);
            return;

        case 0:
            activity.myTab.setTextSize(k);
            activity.searchButton.setVisibility(View.VISIBLE);
            activity.playSongLayout.setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override
    public void onPageSelected(int i)
    {
        // Calls onResume on the fragment directly. A null or too-short list skips the call.
        if (activity.fragments != null && activity.fragments.size() > i)
        {
            activity.fragments.get(i).onResume();
        }
    }
}
