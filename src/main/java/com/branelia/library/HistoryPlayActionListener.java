/*
 * Asks MooreHistoryPlayActivity to show its clear dialog on each click; the dialog's buttons are
 * handled by the confirm and dismiss listeners.
 */
package com.branelia.library;

import android.view.View;

class HistoryPlayActionListener
    implements android.view.View.OnClickListener
{
    final MooreHistoryPlayActivity activity;

    HistoryPlayActionListener(MooreHistoryPlayActivity moorehistoryplayactivity)
    {
        super();
        activity = moorehistoryplayactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showClearDialog();
    }
}
