/*
 * Shows MooreLibraryDetailActivity's floating layout once the list has scrolled down, and hides it
 * again at the top.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AbsListView;

class LibraryDetailScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final MooreLibraryDetailActivity activity;

    LibraryDetailScrollListener(MooreLibraryDetailActivity moorelibrarydetailactivity)
    {
        super();
        activity = moorelibrarydetailactivity;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // i is the first visible row: at 0 the layout is gone, and from row 1 onward it is
        // visible. This check runs on every scroll callback.
        if (i >= 1)
        {
            activity.floatLayout.setVisibility(View.VISIBLE);
            return;
        } else
        {
            activity.floatLayout.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}
