/*
 * Close-button handler that ends the medal list fragment and always reports
 * Activity.RESULT_CANCELED, even when medals were unlocked.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.view.View;

class MedalCloseClickListener implements View.OnClickListener {
    final MedalListFragment fragment;

    MedalCloseClickListener(MedalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeSelf(Activity.RESULT_CANCELED);
    }
}
