/*
 * Handles the server reply to a scene purchase started by SortListAdapter.buyScene. The loading
 * indicator is hidden on both outcomes. A successful response updates the badges on the tile held
 * in adapter.holder, deducts the price from the user's coins, opens the scene and posts events
 * announcing the purchase and the chosen "sortId,position".
 */
package com.branelia.library;

import android.view.View;

import com.branelia.AppState;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.event.SongSelectionCallback;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class BuySceneCallback extends HttpCallback {
    final SortListAdapter adapter;
    final HDSceneInfoModel model;
    final long sortId;
    final int position;

    BuySceneCallback(SortListAdapter adapter, HDSceneInfoModel model, long sortId, int position) {
        this.adapter = adapter;
        this.model = model;
        this.sortId = sortId;
        this.position = position;
    }

    public void onBuySuccess(GyBaseResponse res) {
        adapter.activity.showLoading(false);
        if (res.isSuccess()) {
            EventBus.post(ResultCallback.class, true);
            EventBus.post(BooleanEventListener.class, true);
            SoundEffectManager.getInstance().playSound(1005);
            // adapter.holder is the holder of the tile tapped last, set by SceneItemClickListener,
            // so only that tile loses its lock and price badges.
            adapter.holder.lockImage.setVisibility(View.GONE);
            adapter.holder.guaBg.setVisibility(View.GONE);
            adapter.holder.guaPriceText.setVisibility(View.GONE);
            // The price must be subtracted before the next line zeroes it; with 50 coins and price
            // 30 the user keeps 20, while swapping the two lines would subtract 0.
            AppState.getInstance().getCurrentUser().guaMoney -= model.price;
            model.price = 0;
            WatchTvActivity.launchWithBackImage(adapter.context,
                    model.title, model.sceneId, model.version,
                    true);
            EventBus.post(SongSelectionCallback.class, sortId + "," + position);
        }
    }

    public void onBuyFailed(GyBaseResponse res, Throwable e) {
        adapter.activity.showLoading(false);
    }

    /**
     * Responses arrive as Object, so this cast assumes the callback is only given to a request
     * that answers with GyBaseResponse.
     */
    @Override
    public void onFailed(Object response, Throwable error) {
        onBuyFailed((GyBaseResponse) response, error);
    }

    @Override
    public void onSuccess(Object response) {
        onBuySuccess((GyBaseResponse) response);
    }
}
