/*
 * Combines two request styles. The methods that return a response build the URL from baseUrl
 * themselves. They fill a HashMap through addUserParams or addCommonParams and hand it to
 * HttpUtils.getData, returning the parsed result. The callback overload of getWelcome instead goes
 * through BaseApi.post and its doAuthSigh step.
 */
package com.branelia.network.api;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDQuestionListResponse;
import com.branelia.network.response.HDWelcomeResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.HashMap;

/**
 * 描述:欢迎接口
 */
public class WelcomeApi extends BaseApi {

    /**
     * 添加每行的段落奖励
     *
     * @param showLineMoney 段数值
     */
    public static GyBaseResponse addParagraphMoney(int showLineMoney) {
        // The command text is spelled "addParagraghMoney_v3" and is appended directly to baseUrl.
        String url = baseUrl + "addParagraghMoney_v3";
        HashMap<String, String> params = new HashMap<String, String>();
        addUserParams(params);
        // linemoney is added after the user and device fields. Being String.valueOf, an int such
        // as 5 is sent as "5".
        params.put("linemoney", String.valueOf(showLineMoney));
        return HttpUtils.getInstance().getData(url, params, GyBaseResponse.class, false);
    }

    /**
     * 上传字词id到服务器
     *
     * @param queId   字词Id
     * @param moneyId 奖励
     * @param status  字词状态
     * @param score   本字词分数
     */
    public static GyBaseResponse saveStuWord(String queId, int moneyId, int status, float score) {
        // Same pattern as addParagraphMoney: URL, then user fields, then the request's own fields.
        String url = baseUrl + "saveStuWord_v3";
        HashMap<String, String> params = new HashMap<String, String>();
        addUserParams(params);

        params.put("wordid", queId);
        params.put("money", String.valueOf(moneyId));
        params.put("wordstatus", String.valueOf(status));
        // Every value is turned into a String for the map. A score of 85.5f is sent as "85.5", and
        // moneyId 3 as "3".
        params.put("score", String.valueOf(score));

        return HttpUtils.getInstance().getData(url, params, GyBaseResponse.class,
                false);
    }

    /**
     * 获取欢迎页数据
     */
    public static HDWelcomeResponse getWelcome() {
        String url = baseUrl + "getWelcome_v3";
        HashMap<String, String> params = new HashMap<String, String>();
        // Same effect as addUserParams(params), since addUserInfo is true.
        addCommonParams(params, true);

        return HttpUtils.getInstance().getData(url, params, HDWelcomeResponse.class, false);
    }

    public static void getWelcome(HttpCallback<HDWelcomeResponse> httpCallBack) {
        // This overload fills no HashMap. The request gets only what post does to the params, with
        // no addCommonParams fields added here.
        HttpRequestParams params = new HttpRequestParams("getWelcome_v3");
        post(params, httpCallBack);
    }

    /**
     * 获取挑袜子词
     */
    public static HDQuestionListResponse getTiaowaWords() {
        // Sends only the user and device fields and parses the reply as HDQuestionListResponse.
        String url = baseUrl + "getTiaowaWords_v3";
        HashMap<String, String> params = new HashMap<String, String>();
        addUserParams(params);
        return HttpUtils.getInstance().getData(url, params, HDQuestionListResponse.class,
                false);
    }
}
