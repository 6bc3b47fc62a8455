/*
 * Static wrappers for the tutor order and student lookup requests. Each builds HttpRequestParams
 * with a fixed action name, puts its arguments under lower-case keys and posts them through
 * BaseApi.post, and the reply goes to the caller's callback.
 */
package com.branelia.network.api;

import com.branelia.network.response.HDTutorOrderResponse;
import com.branelia.network.response.HDUserResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

/**
 * 描述:导师视频通话的订单接口
 */
public class BackgroundExecutor extends BaseApi {

	public static void createTutorOrder(String tutorId, HttpCallback<HDTutorOrderResponse> callback) {
		// Creating and refusing are keyed by tutor id, while updating takes an order id instead.
		HttpRequestParams params = new HttpRequestParams("createTutorOrder_v4");
		params.put("tutorid", tutorId);
		post(params, callback);
	}

	/** 按视频通话账号查学生 */
	public static void getStudentInfo(String voipAccount, HttpCallback<HDUserResponse> callback) {
		HttpRequestParams params = new HttpRequestParams("getStuInfoByVoip_v4");
		params.put("voipaccount", voipAccount);
		post(params, callback);
	}

	public static void updateTutorOrder(String orderId, HttpCallback<HDTutorOrderResponse> callback) {
		HttpRequestParams params = new HttpRequestParams("updateTutorOrder_v4");
		params.put("orderid", orderId);
		post(params, callback);
	}

	public static void refuseTutorOrder(String tutorId, HttpCallback<HDTutorOrderResponse> callback) {
		HttpRequestParams params = new HttpRequestParams("refuseTutorOrder_v4");
		params.put("tutorid", tutorId);
		post(params, callback);
	}

	/** linkTime 为通话秒数 */
	public static void finishTutorOrder(String tutorId, String orderId, long linkTime,
			HttpCallback<HDTutorOrderResponse> callback) {
		HttpRequestParams params = new HttpRequestParams("finishTutorOrder_v4");
		params.put("tutorid", tutorId);
		params.put("orderid", orderId);
		// linkTime is sent as a number under linktime, together with both the tutor id and the
		// order id.
		params.put("linktime", linkTime);
		post(params, callback);
	}
}
