/*
 * Posts follow-relationship requests for a target child: the follow list, follower list and
 * visitor list, plus the child's profile and follow or unfollow actions. Every call posts without
 * cache, and the target child is sent as "tochildrenid". The three paged lists differ only in
 * their command names. addFocus and removeFocus send the same single field to different commands,
 * so the server decides which way the relation changes.
 */
package com.branelia.network.api;

import com.branelia.network.response.ChildAttionListResponse;
import com.branelia.network.response.ChildFunsListResponse;
import com.branelia.network.response.ChildVistorListResponse;
import com.branelia.network.response.ChildrenResponse;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class FocusApi extends BaseApi {
	
	/**
	 * 获取关注列表
	 * @param toChildrenid 要查看的小孩ID
	 * @param page 页码
	 * @param pageCount 每页个数
	 */
	public static void getFocusList(long toChildrenid,int page,int pageCount,HttpCallback<ChildAttionListResponse> httpCallBack) {
		// tochildrenid names the child whose list is viewed. The documented parameters pass
		// through unchanged.
		HttpRequestParams params = new HttpRequestParams("getFocusListByChildrenid_v3");
		params.put("tochildrenid", toChildrenid);
		params.put("nowpage", page);
		params.put("onepagecount", pageCount);
		post(params, httpCallBack);
	}
	
	/**
	 * The only call in this class on a _v5 command. It sends just the target child and parses the
	 * reply as ChildrenResponse.
	 */
	public static void getChildrenInfo(long toChildrenid,HttpCallback<ChildrenResponse> httpCallBack) {
		HttpRequestParams params = new HttpRequestParams("getChildrenInfo_v5");
		params.put("tochildrenid", toChildrenid);
		post(params, httpCallBack);
	}

    /**
     * 获取粉丝列表
     * @param toChildrenid 要查看的小孩ID
     * @param page 页码
     * @param pageCount 每页条数
     */
    public static void getFocusedList(long toChildrenid,int page, int pageCount,HttpCallback<ChildFunsListResponse> httpCallBack) {
        // Same fields as getFocusList. Only the command differs, and the result is parsed as
        // ChildFunsListResponse.
        HttpRequestParams params = new HttpRequestParams("getFocusedListByChildrenid_v3");
        params.put("tochildrenid", toChildrenid);
        params.put("nowpage", page);
        params.put("onepagecount", pageCount);
        post(params, httpCallBack);
    }

    /**
     * 关注他人
     * @param toChildrenid 被关注小孩的id
     */
    public static void addFocus(long toChildrenid, HttpCallback<GyBaseResponse> httpCallBack) {
        // Sends only the child to follow. Calling it twice sends two identical requests.
        HttpRequestParams params = new HttpRequestParams("addFocusByChildrenid_v3");
        params.put("tochildrenid", toChildrenid);
        post(params, httpCallBack);
    }

    /**
     * 获取访问列表
     */
    public static void getVisitedList(long toChildrenid, int page, int pageCount, HttpCallback<ChildVistorListResponse> httpCallBack) {
        // The visitor list takes the same three fields as the follow and follower lists.
        HttpRequestParams params = new HttpRequestParams("getVisitedListByChildrenid_v3");
        params.put("tochildrenid", toChildrenid);
        params.put("nowpage", page);
        params.put("onepagecount", pageCount);
        post(params, httpCallBack);
    }

    /**
     * 取消关注他人
     */
    public static void removeFocus(long toChildrenid, HttpCallback<GyBaseResponse> httpCallBack) {
        // Mirrors addFocus with an identical field set but a different command.
        HttpRequestParams params = new HttpRequestParams("removeFocusByChildrenid_v3");
        params.put("tochildrenid", toChildrenid);
        post(params, httpCallBack);
    }
}
