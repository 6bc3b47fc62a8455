/*
 * Dialog button handler that only dismisses the dialog and leaves MooreLibraryDetailActivity and
 * its collect state untouched.
 */
package com.branelia.library;

import android.content.DialogInterface;

class LibraryDetailDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    final MooreLibraryDetailActivity activity;

    LibraryDetailDismissListener(MooreLibraryDetailActivity moorelibrarydetailactivity)
    {
        super();
        activity = moorelibrarydetailactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
