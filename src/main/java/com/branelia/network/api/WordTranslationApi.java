/*
 * Looks up translations for a words string in two ways. The overload that returns a result builds
 * the URL from baseUrl, adds user fields to a HashMap, takes the raw text from HttpUtils and
 * parses it with Gson. The callback overload posts the same command through BaseApi.post.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.network.response.WordTranslationResponse;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.HttpUtils;

import java.util.HashMap;

/**
 * 描述:单词释义接口
 */
public class WordTranslationApi extends BaseApi {

    /**
     *
     * @param words	查询的单词
     */
    public static WordTranslationResponse getWordTranslation(String words) {
        String url = baseUrl + "getWordsTranslation";
        HashMap<String, String> params = new HashMap<String, String>();

        // User and device fields go in first, then "words" is added as given.
        addUserParams(params);
        params.put("words", words);

        // This getData overload returns the raw response text, which is parsed below instead of
        // inside HttpUtils.
        String jsonStr = HttpUtils.getInstance().getData(url, params);
        WordTranslationResponse response = null;
        // A null or empty body returns null. Malformed JSON makes Gson throw rather than return
        // null.
        if (!TextUtils.isEmpty(jsonStr)) {
            response = GsonHelper.getGson().fromJson(jsonStr, WordTranslationResponse.class);
        }
        return response;
    }

    public static void getWordTranslation(String words,HttpCallback<WordTranslationResponse> httpCallBack) {
        // Unlike the overload above, no user fields are added here. Only "words" and whatever post
        // does are sent.
        HttpRequestParams params = new HttpRequestParams("getWordsTranslation");
        params.put("words", words);
        post(params, httpCallBack);
    }

}
