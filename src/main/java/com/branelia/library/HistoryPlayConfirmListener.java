/*
 * Dialog button handler that clears the activity's history and then dismisses the dialog. The
 * button index argument is ignored.
 */
package com.branelia.library;

import android.content.DialogInterface;

class HistoryPlayConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final MooreHistoryPlayActivity activity;

    HistoryPlayConfirmListener(MooreHistoryPlayActivity moorehistoryplayactivity)
    {
        super();
        activity = moorehistoryplayactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.clearHistory();
        dialoginterface.dismiss();
    }
}
