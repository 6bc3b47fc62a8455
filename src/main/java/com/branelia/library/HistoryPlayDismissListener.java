/*
 * Dialog button handler that only dismisses the dialog and leaves MooreHistoryPlayActivity
 * untouched. It is the counterpart to HistoryPlayConfirmListener.
 */
package com.branelia.library;

import android.content.DialogInterface;

class HistoryPlayDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    final MooreHistoryPlayActivity activity;

    HistoryPlayDismissListener(MooreHistoryPlayActivity moorehistoryplayactivity)
    {
        super();
        activity = moorehistoryplayactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
