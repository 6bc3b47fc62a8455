/*
 * Retry handler for the rank empty view shown after a failed load; a click reloads rank data with
 * both flags true.
 */
package com.branelia.fragment;

import android.view.View;

class EmptyViewRetryListener implements View.OnClickListener {
final MilitaryRankCallback callback;
    EmptyViewRetryListener(MilitaryRankCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.fragment.loadData(true, true);
    }
}
