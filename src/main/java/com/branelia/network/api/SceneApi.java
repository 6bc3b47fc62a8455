/*
 * Wraps requests for scenes, stories, collections and search. Most list and home requests use
 * postWithCache, keyed by the command name plus an id where one applies, and paged requests pass
 * true only for page 1. When AppConfig.enableUnpublish is set, three requests add a "status" field
 * taken from the "content_show_unpublish" preference. fillCaptionTimes makes no request: it parses
 * the caption times from a loaded story and trims overlapping captions.
 */
package com.branelia.network.api;

import com.branelia.AppConfig;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.NewBookResponse;
import com.branelia.network.response.CollectStoryResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.HDSceneListResponse;
import com.branelia.network.response.HotWorkResponse;
import com.branelia.network.response.LibiaryClassResponse;
import com.branelia.network.response.SceneCategoryResponse;
import com.branelia.network.response.SceneSortListResponse;
import com.branelia.network.response.SearchBookResponse;
import com.branelia.network.response.UpdatePassResponse;
import com.branelia.utility.DateUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class SceneApi extends BaseApi {
    /**
     * courseLevel is sent as "type" and roundLevel as "typeid", in the opposite order to the
     * parameters.
     */
    public static void updateScenePassStatus(final int sceneId, int roundLevel, final int courseLevel, HttpCallback<UpdatePassResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("updateScenePassStatus_v5");
        params.put("sceneid", sceneId);
        params.put("type",courseLevel);
        params.put("typeid",roundLevel);
        post(params, callback);
    }

    public static void getHotwordList(int page, int pageSize, HttpCallback<HotWorkResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getHotwordList_v4");
        params.put("nowpage", page);
        params.put("onepagecount", pageSize);
        // The key is the bare command, so every page shares one cache entry; the flag is true only
        // when page is 1.
        postWithCache(params, callback, buildCacheParams(params.getCommand(), page == 1));
    }

    public static void getSearchSceneList(int nowpage,int pageSize, String content, HttpCallback<SearchBookResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getSearchSceneList_v4");
        params.put("nowpage", nowpage);
        params.put("onepagecount", pageSize);
        params.put("keyword",content);
        // The keyword is sent as given, and search results are never cached.
        post(params, callback);
    }

    public static void getCourseHomepage(int logineds, HttpCallback<SceneCategoryResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getCourseHomepage_v4_2");
        if(AppConfig.enableUnpublish) {
            // Sends "1" only when the preference is true; when the key is unset it defaults to
            // false and sends "0".
            params.put("status", SharedPreferencesUtils.getBoolean("content_show_unpublish",false)?"1":"0");
        }
        postWithCache(params, callback, buildCacheParams(params.getCommand(), true));
    }

    public static void getSceneListBySortid(long sceneSortId, HttpCallback<HDSceneListResponse> callback){
        HttpRequestParams params = new HttpRequestParams("getSceneListBySortid_v3");
        params.put("sortid", sceneSortId);
        if(AppConfig.enableUnpublish) {
            params.put("status", SharedPreferencesUtils.getBoolean("content_show_unpublish",false)?"1":"0");
        }
        // Sort id 12 gives the key "getSceneListBySortid_v3_12", so each sort caches separately.
        postWithCache(params, callback, buildCacheParams(params.getCommand()+"_"+sceneSortId, true));
    }

    public static void getLibraryClassList(HttpCallback<LibiaryClassResponse> callback) {
        // Uses the getCourseHomepage_v5_2 command and caches under that name, a separate entry
        // from the v4_2 key used by getCourseHomepage.
        HttpRequestParams params = new HttpRequestParams("getCourseHomepage_v5_2");
        postWithCache(params, callback, buildCacheParams(params.getCommand(), true));
    }

    public static void saveCollection(String sceneId, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("saveCollection_v4");
        params.put("sceneid", sceneId);
        post(params, callback);
    }

    /**
     * Walks the captions from last to first, so each caption's successor already has its parsed
     * startTime when the two are compared. Every caption gets total set to the list size. An empty
     * list does nothing.
     */
    public static void fillCaptionTimes(ArrayList<HDCaptionModel> captions, HDSceneInfoResponse response) {
        //结束时间不得晚于下一句的开始时间
        int count = captions.size();
        for (int i = count-1; i >= 0; i--) {
            HDCaptionModel model = captions.get(i);
            model.total = count;
            model.startTime = DateUtils.parseTime(model.startTimeStr, 25);
            model.endTime = DateUtils.parseTime(model.endTimeStr, 25);
            if(i<count-1){
                HDCaptionModel modelNext = captions.get(i+1);
                // Overlap is clipped to one unit before the next start: an end of 5000 with a next
                // start of 4800 becomes 4799, and an end equal to the next start is clipped too.
                if(model.endTime >= modelNext.startTime) {
                    model.endTime = modelNext.startTime -1;

                }
            }
            // grammarId is looked up from the caption's gramUrl through GrammarCacheManager.
            model.grammarId = GrammarCacheManager.getInstance().getGrammarFileName(model.gramUrl);
        }

        if (response.hdKeywordModels != null && response.hdKeywordModels.size() == 0) {
        }
    }

    public static void getCollectionList(int currentPage, int pageSize, HttpCallback<CollectStoryResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getCollectionList_v4");
        params.put("nowpage", currentPage);
        params.put("onepagecount", pageSize);
        post(params, callback);
    }

    public static void getScenesortListByTypeid(int typeid, HttpCallback<SceneSortListResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getScenesortListByTypeid_v5");
        params.put("typeid", typeid);
        // typeid 3 gives the key "getScenesortListByTypeid_v5_3".
        postWithCache(params, callback, buildCacheParams(params.getCommand()+"_"+typeid, true));
    }

    public static void getStoryInfo(long id,HttpCallback<HDSceneInfoResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getStoryInfo_v5");
        params.put("sceneid", id);
        // The key has no separator, so id 7 gives "getStoryInfo_v57".
        postWithCache(params, callback, buildCacheParams("getStoryInfo_v5"+id, true));
    }

    public static void getNewSceneList(HttpCallback<NewBookResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getNewScenelist_v4");
        post(params, callback);
    }

    /**
     * Undoes saveCollection with the same "sceneid" field, sent as a string.
     */
    public static void removeCollection(String id, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("removeCollection_v4");
        params.put("sceneid", id);
        post(params, callback);
    }

    public static void getNewScenesortList(int page, int pageSize, HttpCallback<SceneSortListResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getNewScenesortList_v5");
        params.put("nowpage", page);
        params.put("onepagecount", pageSize);
        if(AppConfig.enableUnpublish) {
            params.put("status", SharedPreferencesUtils.getBoolean("content_show_unpublish",false)?"1":"0");
        }
        // This request is paged and also carries the status filter; its bare-command key is shared
        // by all pages.
        postWithCache(params, callback, buildCacheParams(params.getCommand(), page == 1));
    }
}
