/*
 * Finishes MooreHistoryPlayActivity each time the bound view is clicked. This listener does no
 * other cleanup.
 */
package com.branelia.library;

import android.view.View;

class HistoryPlayCloseListener
    implements android.view.View.OnClickListener
{
    final MooreHistoryPlayActivity activity;

    HistoryPlayCloseListener(MooreHistoryPlayActivity moorehistoryplayactivity)
    {
        super();
        activity = moorehistoryplayactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
