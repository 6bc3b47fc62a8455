/*
 * Retry handler built by a failed RankCallback; it reloads with loadData(true, true), the same
 * call a pull down makes.
 */
package com.branelia.fragment;

import android.view.View;

class RankRetryClickListener implements View.OnClickListener {
    final RankCallback callback;

    RankRetryClickListener(RankCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadData(true, true);
    }
}
