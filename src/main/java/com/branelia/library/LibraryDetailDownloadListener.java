/*
 * Listens for integer download-state events. On state 1 it marks MooreLibraryDetailActivity's
 * sheet as cached, shows the finished download icon and refreshes the song list.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.IntegerEventListener;

class LibraryDetailDownloadListener
    implements IntegerEventListener
{
    final MooreLibraryDetailActivity activity;

    LibraryDetailDownloadListener(MooreLibraryDetailActivity moorelibrarydetailactivity)
    {
        super();
        activity = moorelibrarydetailactivity;
    }

    @Override
    public void notify(Object obj)
    {
        onDownloadState((Integer)obj);
    }

    public void onDownloadState(Integer integer)
    {
        // Any other value, 0 included, leaves the cached flag, the download icon and the list as
        // they were.
        if (integer.intValue() == 1)
        {
            activity.cachedSheet = true;
            if (activity.cachedSheet)
            {
                activity.downloadButton.setImageResource(R.drawable.moore_finish);
            } else
            {
                activity.downloadButton.setImageResource(R.drawable.moore_not_download);
            }
            activity.songAdapter.notifyDataSetChanged();
        }
    }
}
