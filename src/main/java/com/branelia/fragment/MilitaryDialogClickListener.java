/*
 * Handles a button in the military dialog. Every click first dismisses the dialog and finally
 * posts a true ResultCallback event, whatever the action.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.library.MedalActivity;
import com.branelia.widget.DialogUpdateMilitary;

class MilitaryDialogClickListener implements View.OnClickListener {
    final SpeakPartFragment fragment;
    final DialogUpdateMilitary dialog;
    final int action;

    MilitaryDialogClickListener(SpeakPartFragment fragment,
            DialogUpdateMilitary dialog, int action) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Action 1 reloads the military rank, action 2 adds nothing more, and any other value
        // opens MedalActivity; for example, action 3 goes to MedalActivity.
        if (action != 2) {
            if (action == 1) {
                fragment.loadMilitaryRank();
            } else {
                MedalActivity.start(fragment.getActivity());
            }
        }
        EventBus.post(ResultCallback.class, Boolean.valueOf(true));

    }

}
