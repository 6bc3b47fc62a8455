/*
 * Handles the reply to a game request from GameThinkLinkBaseFragment. On success it tells the
 * fragment and notifies DataObserver observers with true. An errorCode of 403 opens the buy page
 * instead, and that page's result listener resends the request.
 */
package com.branelia.fragment;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.event.DataObserver;
import com.branelia.observer.ObserverManager;
import com.cyrerex.lib.http.HttpCallback;

class GameDataCallback extends HttpCallback<GyBaseResponse>
{
	final GameThinkLinkBaseFragment fragment;
	GameDataCallback(GameThinkLinkBaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(GyBaseResponse response)
	{
		fragment.showLoading(false);
		
		if (response.isSuccess())
		{
			fragment.onGameRequestSuccess();
			ObserverManager.notifyObservers(DataObserver.class, true);
		}
		// 403: the content has to be bought first; retry after the buy page returns
		else if (response.errorCode == 403)
			fragment.getParentActivity().showBuyPage(new BuyPageResultListener(this));
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e)
	{
		// A failed request only hides loading and is not retried.
		fragment.showLoading(false);
	}
}
