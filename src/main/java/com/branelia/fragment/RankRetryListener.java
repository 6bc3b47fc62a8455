/*
 * Retry action for the ranking empty view: it reloads the rankings through the fragment's
 * loadRank(true, true).
 */
package com.branelia.fragment;

import android.view.View;

class RankRetryListener implements View.OnClickListener {
    final RankLoadCallback callback;

    RankRetryListener(RankLoadCallback rankLoadCallback) {
        callback = rankLoadCallback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadRank(true, true);
    }
}
