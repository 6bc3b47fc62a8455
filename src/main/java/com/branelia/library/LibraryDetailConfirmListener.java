/*
 * Dialog button handler that asks MooreLibraryDetailActivity to collect the sheet named by its
 * sheetId field, then dismisses the dialog whatever button index arrives.
 */
package com.branelia.library;

import android.content.DialogInterface;

class LibraryDetailConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final MooreLibraryDetailActivity activity;

    LibraryDetailConfirmListener(MooreLibraryDetailActivity moorelibrarydetailactivity)
    {
        super();
        activity = moorelibrarydetailactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.collectSheet(activity.sheetId);
        dialoginterface.dismiss();
    }
}
