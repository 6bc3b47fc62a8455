/*
 * Posts requests about dubbing works without cache: listing a child's works, and reading, adding
 * and counting comments and praises on one work. Work-level calls send the id as "mixvideoId" in
 * camelCase. MixvideoListApi.deleteMixvideo uses lowercase "mixvideoid" instead. Comment and
 * praise lists share the same paging fields and the same HDCommentListResponse type.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDCommentListResponse;
import com.branelia.network.response.WorkInfoRresponse;
import com.branelia.network.response.WorksResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class MixvideoApi extends BaseApi {
	
	/**
	 * 根据ChildrenId获取配音列表
	 * @param page 页码
	 * @param pageCount 每页个数
	 */
	public static void getMixvideoListByChild(long childrenId,int page,int pageCount,HttpCallback<WorksResponse> httpCallBack) {
		// The command is spelled "getMixvidelListByChildrenid_v3". MixvideoListApi.getMixvideoList
		// uses the same command but without a tochildrenid field.
		HttpRequestParams params = new HttpRequestParams("getMixvidelListByChildrenid_v3");
		params.put("tochildrenid", childrenId);
		params.put("nowpage", page);
		params.put("onepagecount", pageCount);
		post(params, httpCallBack);
	}
	
	/**
	 * 查看评论列表
	 * @param mixVideoId 详情ID
	 * @param page 页码
	 * @param pageCount 每页个数
	 */
	public static void getMixvideoCommentList(String mixVideoId,int page,int pageCount,HttpCallback<HDCommentListResponse> httpCallBack) {
		HttpRequestParams params = new HttpRequestParams("getMixvideoCommentList_v3");
		// The id is a String sent under the camelCase key "mixvideoId".
		params.put("mixvideoId", mixVideoId);
		params.put("nowpage", page);
		params.put("onepagecount", pageCount);
		post(params, httpCallBack);
	}
	
	/**
	 * 发表评论
	 * @param mixVideoId 详情ID
	 * @param type 评论类型
	 * @param content 评论内容
	 */
	public static void addMixvideoComment(String mixVideoId,int type,String content,HttpCallback<GyBaseResponse> httpCallBack) {
		HttpRequestParams params = new HttpRequestParams("addMixvideoComment_v3");
		// type and content are passed through as given. No check ties the type to the content.
		params.put("mixvideoId", mixVideoId);
		params.put("type", type);
		params.put("content", content);
		post(params, httpCallBack);
	}
	
	/**
	 * 获取详情
	 * @param mixVideoId 详情ID
	 */
	public static void getMixvideoInfo(String mixVideoId,HttpCallback<WorkInfoRresponse> httpCallBack) {
		// Command casing here is "getMixVideoInfo_v3", with a capital V, unlike the other commands
		// in this class.
		HttpRequestParams params = new HttpRequestParams("getMixVideoInfo_v3");
		params.put("mixvideoId", mixVideoId);
		post(params, httpCallBack);
	}
	
	/**
	 * 查看赞列表
	 * @param mixVideoId 详情ID
	 * @param page 页码
	 * @param pageCount 每页个数
	 */
	public static void getMixvideoPraiseList(String mixVideoId,int page,int pageCount,HttpCallback<HDCommentListResponse> httpCallBack) {
		// Praise lists are parsed into HDCommentListResponse, the same type as comment lists.
		HttpRequestParams params = new HttpRequestParams("getMixvideoPraiseList_v3");
		params.put("mixvideoId", mixVideoId);
		params.put("nowpage", page);
		params.put("onepagecount", pageCount);
		post(params, httpCallBack);
	}
	
	/**
	 * 点赞
	 * @param mixVideoId 详情ID
	 */
	public static void addMixvideoPraise(String mixVideoId,HttpCallback<GyBaseResponse> httpCallBack) {
		// Sends only the work id. Repeated calls send identical requests, and any duplicate
		// handling is left to the server.
		HttpRequestParams params = new HttpRequestParams("addMixvideoPraise_v3");
		params.put("mixvideoId", mixVideoId);
		post(params, httpCallBack);
	}
	
}
