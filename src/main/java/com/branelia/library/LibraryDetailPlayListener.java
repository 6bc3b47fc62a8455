/*
 * Play/pause handler for MooreLibraryDetailActivity. It pauses when the bound service reports that
 * it is playing, and otherwise plays the current track in the background.
 */
package com.branelia.library;

import android.view.View;

class LibraryDetailPlayListener
    implements android.view.View.OnClickListener
{
    final MooreLibraryDetailActivity activity;

    LibraryDetailPlayListener(MooreLibraryDetailActivity moorelibrarydetailactivity)
    {
        super();
        activity = moorelibrarydetailactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Clicks before the service connects are ignored. Any exception from the service is
        // printed and swallowed.
        if (activity.musicService != null)
        {
            try
            {
                if (activity.musicService.isPlaying())
                {
                    activity.musicService.pausePlayback();
                } else
                {
                    activity.musicService.playCurrentInBackground();
                }
            }
            catch (Exception remoteexception)
            {
                remoteexception.printStackTrace();
            }
        }
    }
}
