/*
 * Handles the reply to exchanging a given amount. On success it lowers the activity's local
 * balance and shows it, reports the amount to stats, posts true to ResultCallback listeners and
 * reloads the history from the start. A failure only hides the loading indicator.
 */
package com.branelia.library;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class ConvertGuaBiExchangeCallback extends HttpCallback {

    /**
     * The amount that was sent with the request, kept so the balance can be lowered here without
     * asking the server again.
     */
    final int amount;

    final ConvertGuaBiActivity activity;

    ConvertGuaBiExchangeCallback(ConvertGuaBiActivity activity, int amount){
        this.activity = activity;
        this.amount = amount;
    }

    public void handleExchangeSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if(response.isSuccess()){
            // For example, balance 50 and amount 20 show 30 at once. This text view is separate
            // from the balance label that the history reload sets.
            activity.balance -= amount;
            activity.balanceText.setText(String.valueOf(activity.balance));
            StatsReporter.getInstance().reportAction(StatsKeys.actionParam93, String.valueOf(amount));
            EventBus.post(ResultCallback.class, true);
            activity.loadHistory(true);
        }
    }

    public void handleExchangeFailure(GyBaseResponse error, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object error, Throwable e) {
        handleExchangeFailure((GyBaseResponse) error, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleExchangeSuccess((GyBaseResponse) response);
    }
}
