/*
 * Opens MooreSongPlayActivity for the home screen's current song on click, passing null as the
 * second argument.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.MooerSongModel;

class HomeSongListener
    implements android.view.View.OnClickListener
{
    final MooreHomeActivity activity;

    HomeSongListener(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    @Override
    public void onClick(View view)
    {
        // With no current song the click is ignored.
        if (activity.currentModel != null)
        {
            MooreSongPlayActivity.start(activity, null, (MooerSongModel)activity.currentModel);
        }
    }
}
