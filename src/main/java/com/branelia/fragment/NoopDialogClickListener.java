/*
 * Whichever button index arrives in which, onClick returns at once without touching the fragment.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

/**
 * 对话框按钮，点了什么也不干
 */
class NoopDialogClickListener implements DialogInterface.OnClickListener {
    final SpeakFinishFragnmet1 fragment;

    NoopDialogClickListener(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
