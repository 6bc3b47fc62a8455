/*
 * Play/pause handler for MooreHomeActivity. It pauses when the bound service reports that it is
 * playing, and otherwise plays the current track in the background.
 */
package com.branelia.library;

import android.view.View;

class HomePlayToggleListener
    implements android.view.View.OnClickListener
{
    final MooreHomeActivity activity;

    HomePlayToggleListener(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Clicks before the service connects are ignored. Any exception from the service is
        // printed and swallowed, so the click has no other effect.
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
