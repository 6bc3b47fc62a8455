/*
 * Applies the user-info response. On success it updates the current user in place and posts true
 * to ResultCallback listeners on the EventBus. Failures, and responses that are not successful,
 * are ignored.
 */
package com.branelia.payment;

import com.branelia.AppState;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;

final class UserUpdateCallback extends HttpCallback<HDUserResponse>
{
	public void handleUserResponse(HDUserResponse response)
	{
		if (response.isSuccessWithoutToast())
		{
			// Requires a current user to exist at this point, because update is called on it
			// without a null check.
			AppState.getInstance().getCurrentUser().update(response.user);
			
			EventBus.post(ResultCallback.class, true);
		}
	}
	
	public void handleUserError(HDUserResponse response, Throwable error)
	{
	}

    @Override
    public void onSuccess(HDUserResponse response)
    {
    	handleUserResponse(response);
    }

    @Override
    public void onFailed(HDUserResponse response, Throwable e)
    {
    	handleUserError(response, e);
    }

}
