package com.branelia.library;

import android.view.View;

/**
 * Runs 300 ms after the transition: the medal view shows again and animLayout is enabled again.
 */
class ShowViewRunnable
    implements Runnable
{
    final MedalTransitionListener outer;

    ShowViewRunnable(MedalTransitionListener medaltransitionlistener)
    {
        super();
        outer = medaltransitionlistener;
    }

    @Override
    public void run()
    {
        outer.outer.view.setVisibility(View.VISIBLE);
        outer.outer.activity.animLayout.setEnabled(true);
    }
}
