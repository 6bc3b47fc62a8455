/*
 * Click handler for a row's record button: it passes the holder's current model and record view to
 * the host's stopListening, and does nothing without a callback.
 */
package com.branelia.adapter;

import android.view.View;

class CaptionRecordClickListener implements View.OnClickListener {

    final CaptionAdapter adapter;

    final CaptionViewHolder holder;

    CaptionRecordClickListener(CaptionAdapter adapter, CaptionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.callback) {
            adapter.callback.stopListening(holder.model, holder.recordView);
        }
    }
}
