/*
 * Submits lesson scores and reads score-related lists. setStuScore (async) and setStuScoreSync
 * (blocking) send the same fields, including a "lock" MD5 that makeLockHash builds from the user,
 * scene, lesson and score. The synchronous methods fill a string map through addUserParams, and
 * they return true when the reply is non-empty and parses to a non-null GyBaseResponse.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.AppState;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.MedalResponse;
import com.branelia.network.response.TopStudentResponse;
import com.branelia.utility.SpeechScoreUtils;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.HttpUtils;
import com.cyrerex.lib.utils.Md5Utils;

import java.util.HashMap;

public class StudyScoreApi extends BaseApi {

    /**
     * Joins the values with fixed letters before hashing. For example, userId 5, sceneId 9,
     * lessonId "3" and maxScore 80.5f give "c5h9i3n80.5a". Float formatting turns 80f into "80.0",
     * and a null lessonId appends "null".
     */
    private static String makeLockHash(long userId, long sceneId, String lessonId, float maxScore) {
        StringBuffer buf = new StringBuffer();
        buf.append("c").append(userId)
                .append("h").append(sceneId)
                .append("i").append(lessonId)
                .append("n").append(maxScore)
                .append("a");

        return Md5Utils.getMd5(buf.toString());
    }

    public static void getTopLessonList(int nowpage, int onepagecount, long sceneId, String lessonid, float score, HttpCallback<TopStudentResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getTopLessonList_v4");
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        params.put("sceneid", sceneId);
        params.put("lessonid", lessonid);
        // The score is boxed as a Float before it is added to the params.
        params.put("score", Float.valueOf(score));
        post(params, callback);
    }

    public static void openFudai(int id, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("openFudai_v5");
        params.put("fudaiid", id);
        post(params, callback);
    }

    public static void setStuScore(long sceneId, final String lessonId, final float score, String sentenceScore, HttpCallback<MedalResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("setStuScore_v5");
        params.put("sceneid", sceneId);
        params.put("lessonid", lessonId);
        params.put("score", Float.valueOf(score));
        params.put("sentencescore", sentenceScore);
        params.put("speakLevel",SpeechScoreUtils.getRecognizeLevel()-1);

        // The lock uses the same score value sent above, and it needs getCurrentUser() to return a
        // user.
        params.put("lock",makeLockHash(AppState.getInstance().getCurrentUser().userId,sceneId,lessonId,score));
        post(params, callback);
    }

    /**
     * Blocking counterpart of setStuScore: it posts the same fields as strings and waits for the
     * reply before returning.
     */
    public static boolean setStuScoreSync(long sceneId, final String lessonId, final float score, String sentenceScore) {
        final String url = baseUrl + "setStuScore_v5";
        HashMap<String, String> map = new HashMap<String, String>();
        addUserParams(map);
        map.put("sceneid", String.valueOf(sceneId));
        map.put("lessonid", String.valueOf(lessonId));
        map.put("score", String.valueOf(score));
        map.put("sentencescore",sentenceScore);
        map.put("speakLevel",(SpeechScoreUtils.getRecognizeLevel()-1)+"");
        map.put("lock",makeLockHash(AppState.getInstance().getCurrentUser().userId,sceneId,lessonId,score));
        String json = HttpUtils.getInstance().getData(url, map);
        // A reply that parses counts as success whatever its contents. Empty text or a JSON null
        // gives false, and malformed JSON makes Gson throw out of this method.
        return !TextUtils.isEmpty(json) && GsonHelper.getGson().fromJson(json, GyBaseResponse.class) != null;
    }

    public static boolean saveProStatistics(String proList) {
        final String url = baseUrl + "saveProStatistics_v2";
        HashMap<String, String> map = new HashMap<String, String>();
        addUserParams(map);
        // String.valueOf turns a null proList into the text "null".
        map.put("prolist", String.valueOf(proList));
        String json = HttpUtils.getInstance().getData(url, map);
        return !TextUtils.isEmpty(json) && GsonHelper.getGson().fromJson(json, GyBaseResponse.class) != null;
    }
}
