/*
 * Click listener whose handler does nothing; attaching it makes a view clickable without any
 * action.
 */
package com.branelia.library;

import android.view.View;

class MedalEmptyClickListener implements View.OnClickListener {
    final MedalActivity activity;

    MedalEmptyClickListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
