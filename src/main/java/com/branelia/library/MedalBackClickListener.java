/*
 * Back button handler that finishes MedalActivity on any click.
 */
package com.branelia.library;

import android.view.View;

class MedalBackClickListener implements View.OnClickListener {
    final MedalActivity activity;

    MedalBackClickListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
