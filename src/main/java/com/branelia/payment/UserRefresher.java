/*
 * Requests the current user's info, and hands the result to UserUpdateCallback to apply it.
 */
package com.branelia.payment;

import com.branelia.AppState;
import com.branelia.network.api.UserInfoApi;

public class UserRefresher extends UserApiBase
{
	public static void refreshUser()
	{
		UserInfoApi.getUserInfo(AppState.getInstance().getCurrentUserId(), new UserUpdateCallback());
	}
}
