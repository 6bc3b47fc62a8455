/*
 * Posts comment requests without cache: one reads a page of comments and one saves a new comment.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDFeedbackResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;

public class CommentApi extends BaseApi{

    public static void getCommentList(int page,int pageCount, HttpCallback<HDFeedbackResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("getCommentList_v3");
        // Pages are requested with the nowpage/onepagecount pair, the same field names every paged
        // call in this package uses.
        params.put("nowpage", page);
        params.put("onepagecount", pageCount);
        post(params, httpCallBack);
    }

    public static void saveStuComment(String comment, HttpCallback<GyBaseResponse> httpCallBack) {
        HttpRequestParams params = new HttpRequestParams("saveStuComment_v3");
        // The comment text is the only field this method adds. Anything else comes from post.
        params.put("comment", comment);
        post(params, httpCallBack);
    }

}
