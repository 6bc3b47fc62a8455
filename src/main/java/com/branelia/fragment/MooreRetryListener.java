/*
 * Retry handler on the empty view shown after a failed book refresh; a click reloads the book list
 * with loadBooks(true).
 */
package com.branelia.fragment;

import android.view.View;

class MooreRetryListener implements View.OnClickListener {
    final MooreRadioCallback callback;
    MooreRetryListener(MooreRadioCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.fragment.loadBooks(true);
    }
}
