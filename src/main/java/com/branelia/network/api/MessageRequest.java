/*
 * Wraps the child messaging commands: a paged one-to-one history with a given child, a paged
 * one-to-all history, and sending a message. Paging uses nowpage and onepagecount exactly as
 * passed in.
 */
package com.branelia.network.api;

import com.branelia.network.response.ChildMessageRespose;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class MessageRequest extends BaseApi {
	
	/**
	 * toChildrenId picks the conversation partner; page values are sent unchecked, so zero or
	 * negative numbers reach the server as is.
	 */
	public static void getOne2OneMessageList(int nowPage,int onePageCount,int toChildrenId,HttpCallback<ChildMessageRespose> cb) {
		HttpRequestParams httpRequest = new HttpRequestParams("getOne2OneMessageList_v3");
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount", onePageCount);
		httpRequest.put("tochildrenid",toChildrenId);
		post(httpRequest, cb);
	}
	
	public static void getOne2AllMessageList(int nowPage,int onePageCount,HttpCallback<ChildMessageRespose> cb) {
		HttpRequestParams httpRequest = new HttpRequestParams("getOne2AllMessageList_v3");
		httpRequest.put("nowpage", nowPage);
		httpRequest.put("onepagecount", onePageCount);
		post(httpRequest, cb);
	}
	
	/**
	 * content is always sent, while smallContent depends on the message type.
	 */
	public static void sendMessage(int toChildrenId,int type,String content,String smallContent,HttpCallback<GyBaseResponse> cb) {
		HttpRequestParams httpRequest = new HttpRequestParams("sendMessage_v3");
		httpRequest.put("tochildrenid", toChildrenId);
		httpRequest.put("type", type);
		httpRequest.put("content", content);
		// smallcontent is added only when type is 4; for every other type the argument is dropped.
		if(type == 4) {
			httpRequest.put("smallcontent", smallContent);
		}
		post(httpRequest, cb);
	}
	
}
