/*
 * Click handler for a row's tape button, also fired by AutoListenRunnable. It marks the model as
 * listening and refreshes the list before calling startListening, so the next bind shows the
 * animated tape.
 */
package com.branelia.adapter;

import android.view.View;

class CaptionSpeakClickListener implements View.OnClickListener {

    final CaptionAdapter adapter;

    final CaptionViewHolder holder;

    CaptionSpeakClickListener(CaptionAdapter adapter, CaptionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.callback) {
            holder.model.isListening = true;
            adapter.notifyDataSetChanged();
            adapter.callback.startListening(holder.model, holder.tapeView);
        }
    }
}
