/*
 * When the buy page opened by GameDataCallback returns, sends the game request again on the same
 * fragment.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class BuyPageResultListener implements BaseFragmentActivity.OnResult
{
	final GameDataCallback parent;
	BuyPageResultListener(GameDataCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void onResult()
	{
		parent.fragment.sendGameRequest();
	}
}
