/*
 * Wraps the account and profile commands: editing the student's info and address, changing the
 * password, reading and applying invite codes, signing in for the day, and fetching sign-in
 * adverts. Each method builds one HttpRequestParams and posts it through BaseApi. setStuInfo and
 * setStuAddress share the setStuInfo_v3 command.
 */
package com.branelia.network.api;

import com.branelia.network.response.ChildInviteListResponse;
import com.branelia.network.response.ChildrenResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLoginResponse;
import com.branelia.network.response.InviteResponse;
import com.branelia.network.response.ShowInviteResponse;
import com.branelia.network.response.SignAdresponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class UserInfoRequest extends BaseApi{
	
	/**
	 * The argument named distinct is sent under the field district; each value is passed on as
	 * given.
	 */
	public static void setStuInfo(String userName,String imageUrl,String province,String city,String distinct,HttpCallback<HDLoginResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("setStuInfo_v3");
		httpRequest.put("name", userName);
		httpRequest.put("image", imageUrl);
		httpRequest.put("province", province);
		httpRequest.put("city", city);
		httpRequest.put("district", distinct);
		post(httpRequest, callback);
	}
	
	/**
	 * Same command as setStuInfo but without name and image, so only the three address fields
	 * reach the server.
	 */
	public static void setStuAddress(String pro,String city,String dis,HttpCallback<HDLoginResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("setStuInfo_v3");
		httpRequest.put("province", pro);
		httpRequest.put("city", city);
		httpRequest.put("district", dis);
		post(httpRequest, callback);
	}
	
	public static void getInviteList(HttpCallback<ChildInviteListResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getInviteList_v3");
		post(httpRequest, callback);
	}
	
	public static void getBaseInviteInfo(HttpCallback<ShowInviteResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getBaseInviteInfo_v4");
		post(httpRequest, callback);
	}
	
	/**
	 * nickname is sent as childrenname. A null birthday throws NullPointerException here, before
	 * anything is posted.
	 */
	public static void setChildrenInfo(String sex,String birthday,String nickname,String imageUrl,HttpCallback<ChildrenResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("setChildrenInfo_v3");
		httpRequest.put("sex", sex);
		// Dashes and slashes are removed, so "12-34/56" becomes "123456".
		httpRequest.put("birthday", birthday.replace("-", "").replace("/", ""));
		httpRequest.put("childrenname", nickname);
		httpRequest.put("image", imageUrl);
		post(httpRequest, callback);
	}
	
	/**
	 * setInviteCode applies a code, while getInviteInfo only looks one up; both send invitecode
	 * and return InviteResponse.
	 */
	public static void setInviteCode(String inviteCode,HttpCallback<InviteResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("setInviteCode_v4");
		httpRequest.put("invitecode", inviteCode);
		post(httpRequest, callback);
	}
	
	/**
	 * Phone, verification code and new password are all sent together in one request.
	 */
	public static void updateStuPassword(String phone,String vercode,String password,HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("updateStuPassword_v3");
		httpRequest.put("phone", phone);
		httpRequest.put("vercode",vercode);
		httpRequest.put("password", password);
		post(httpRequest, callback);
	}
	
	public static void getInviteInfo(String inviteCode,HttpCallback<InviteResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("getInviteInfo_v4");
		httpRequest.put("invitecode", inviteCode);
		post(httpRequest, callback);
	}
	
	/**
	 * Sends the day's sign-in; SignRequest reads sign-in info but does not send it.
	 */
	public static void doSign(HttpCallback<GyBaseResponse> callback) {
		HttpRequestParams httpRequest = new HttpRequestParams("doSign_v3");
		post(httpRequest, callback);
	}
	
	/**
	 * This command is a slash-separated path rather than a versioned name, passed to
	 * HttpRequestParams the same way.
	 */
	public static void getPeSignAdList(HttpCallback<SignAdresponse> callback){
		HttpRequestParams httpRequest = new HttpRequestParams("primaryenglish/peBootAd/getPeSignAdList");
		post(httpRequest, callback);
	}
	
}
