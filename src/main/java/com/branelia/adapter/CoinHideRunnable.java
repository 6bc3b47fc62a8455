/*
 * Task posted 300 ms into a coin reward. It zeroes showCoinNum so later binds skip the coin branch
 * and wait only 600 ms, hides the coin animation and shows the coin number view.
 */
package com.branelia.adapter;

import android.view.View;

import com.branelia.network.model.HDCaptionModel;

class CoinHideRunnable implements Runnable {

    final CaptionAdapter adapter;

    final HDCaptionModel model;

    final CaptionViewHolder holder;

    CoinHideRunnable(CaptionAdapter adapter, HDCaptionModel model, CaptionViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void run() {
        model.showCoinNum = 0;
        holder.coinAnim.setVisibility(View.GONE);
        holder.coinNum.setVisibility(View.VISIBLE);
    }
}
