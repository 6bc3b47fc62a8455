/*
 * Posts the checkUpdate command with no parameters of its own and hands the parsed VersionResponse
 * to the callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.VersionResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class CheckUpdateRequest extends BaseApi{

	public static void checkUpdate(HttpCallback<VersionResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("checkUpdate");
		post(httpRequest, callback);
	}
}
