/*
 * Delayed task that CaptionAdapter.getView posts for an auto-listen row: it zeroes showCoinNum,
 * hides the coin animation and the number CoinHideRunnable revealed, and then taps the tape
 * button.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.network.model.HDCaptionModel;

class AutoListenRunnable implements Runnable {

    final CaptionAdapter adapter;

    final HDCaptionModel model;

    final CaptionViewHolder holder;

    AutoListenRunnable(CaptionAdapter adapter, HDCaptionModel model, CaptionViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void run() {
        model.showCoinNum = 0;
        holder.coinAnim.setVisibility(View.GONE);
        holder.coinNum.setVisibility(View.GONE);
        // Read when the task runs rather than when it is posted, so clearing autoListen during the
        // delay cancels the simulated tap.
        if (model.autoListen) {
            holder.tapeView.performClick();
        }
    }
}
