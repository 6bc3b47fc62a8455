/*
 * Click handler that starts MooreSearchActivity, passing the activity that currently hosts the
 * library fragment.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreSearchActivity;

class LibrarySearchClickListener implements View.OnClickListener {
    final MooreLibraryFragment fragment;

    LibrarySearchClickListener(MooreLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MooreSearchActivity.start(fragment.getActivity());
    }
}
