/*
 * Click handler for the info form's submit control that only calls loadLocations on the fragment.
 */
package com.branelia.fragment;

import android.view.View;

class CompleteInfoSubmitListener implements View.OnClickListener {
    final CompleteInfoFragment fragment;

    CompleteInfoSubmitListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadLocations();
    }
}
