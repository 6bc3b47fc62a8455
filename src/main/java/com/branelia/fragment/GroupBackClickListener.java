/*
 * Sends a click to the back handling of the GroupFragment's activity, as a back key press would.
 */
package com.branelia.fragment;

import android.view.View;

class GroupBackClickListener implements View.OnClickListener {
    final GroupFragment fragment;

    GroupBackClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
