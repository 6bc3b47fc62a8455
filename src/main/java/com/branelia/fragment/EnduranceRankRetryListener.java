/*
 * Retry click for the failure empty view. It reaches the fragment through the failed callback and
 * calls loadRank(true, true).
 */
package com.branelia.fragment;

import android.view.View;

class EnduranceRankRetryListener implements View.OnClickListener {
    final EnduranceRankCallback parent;

    EnduranceRankRetryListener(EnduranceRankCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.loadRank(true, true);
    }
}
