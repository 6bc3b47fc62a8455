/*
 * Share-button handler for the medal carousel: it looks up the medal at the fragment's current
 * index and asks the fragment to share it.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network.model.MedalModel;

class MedalClickListener implements View.OnClickListener {
    final MedalListFragment fragment;

    MedalClickListener(MedalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // MedalPageChangeListener sets currentIndex. A negative index, or one at or past the list
        // size, makes the tap do nothing.
        if (fragment.currentIndex >= 0
                && fragment.currentIndex < fragment.medalListModel.medalModels
                .size()) {
            MedalModel model = fragment.medalListModel.medalModels
                    .get(fragment.currentIndex);
            fragment.share(model);
        }
    }
}
