/*
 * Dialog button listener that dismisses the dialog first and then forces a home refresh on the
 * main activity, whichever button was pressed.
 */
package com.branelia.library;

import android.content.DialogInterface;

class MainLogoutDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainLogoutDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MainActivity.refreshHome(this.activity, true);
    }
}
