/*
 * Shared request plumbing for the API classes in this package. Subclasses build an
 * HttpRequestParams named by a server command. The get and post variants run doAuthSigh on it,
 * append the command to baseUrl and pass it, with optional cache settings, to HttpProxy. Cache
 * settings carry a name prefixed with "stu_". loadCachedJson and parseResponse read back that same
 * key through GyJsonHttpResponseHandler and parse it with Gson. addCommonParams and addUserParams
 * fill a plain HashMap with device, version and user fields for requests sent through HttpUtils
 * instead, as WelcomeApi and WordTranslationApi do.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.http.GyJsonHttpResponseHandler;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpProxy;
import com.cyrerex.lib.http.HttpRequestParams;

import java.util.HashMap;

/**
 * 描述:所有Api的基类
 */
public class BaseApi {

    /**
     * Public and non-final, so assigning it changes the host for every request built afterwards.
     * buildUrl and the HashMap-based requests in subclasses read it at call time.
     */
    public static String baseUrl = AppConfig.BASE_URL;

    /**
     * 从缓存中读取并解析
     */
    public static <T extends GyBaseResponse> T parseResponse(String objName,
            Class<T> parseClazz) {
        // Reads the cache entry named "stu_" + objName, because loadCachedJson goes through
        // buildCacheParams.
        String jsonStr = loadCachedJson(objName);
        T response = null;
        // TextUtils.isEmpty covers both null and "", so a missing entry returns null. Malformed
        // JSON makes Gson throw instead of returning null.
        if (!TextUtils.isEmpty(jsonStr)) {
            response = GsonHelper.getGson().fromJson(jsonStr, parseClazz);
        }
        return response;
    }

    protected static GyJsonHttpResponseHandler.GyRequestParams buildCacheParams(String cacheName,
            boolean isUseCache) {
        GyJsonHttpResponseHandler.GyRequestParams cacheParams = new GyJsonHttpResponseHandler.GyRequestParams();
        cacheParams.cache = isUseCache;
        // The prefix is added only here, so writers such as LocationApi and readers such as
        // loadCachedJson both pass the bare name. For example, "location" becomes "stu_location"
        // on both sides, and the names only match if both go through this method.
        cacheParams.cacheName = "stu_" + cacheName;
        return cacheParams;
    }

    private static String buildUrl(HttpRequestParams params) {
        // Plain concatenation with no separator added. A command such as
        // "primaryenglish/peLocation/peLocationList_v2.2" therefore extends whatever path baseUrl
        // already ends with.
        return baseUrl + params.getCommand();
    }

    protected static void get(HttpRequestParams params, HttpCallback httpCallBack) {
        // A null cacheParams is handed on to HttpProxy.get, so a plain get carries no cache
        // settings.
        getWithCache(params, httpCallBack, null);
    }

    protected static void getWithCache(HttpRequestParams params, HttpCallback httpCallBack,
            GyJsonHttpResponseHandler.GyRequestParams cacheParams) {
        // doAuthSigh runs on the params object before the URL is built and the request is
        // dispatched. postWithCache follows the same order.
        params.doAuthSigh();
        String url = buildUrl(params);
        HttpProxy.get(url, params, httpCallBack, cacheParams);
    }

    protected static void addCommonParams(HashMap<String, String> params, boolean addUserInfo) {
        // A null map is ignored and nothing is added.
        if (null == params) {
            return;
        }

        HDUserModel user = AppState.getInstance().getCurrentUser();
        // User fields are added only when they are requested and a current user exists. Otherwise
        // only the device fields below are sent.
        if (addUserInfo && user != null) {
            params.put("userid", String.valueOf(user.userId));
            params.put("token", user.token);
            // childrenid is left out entirely when the user has no default child. The + "" turns
            // the id into the String the map needs.
            if (user.getDefaultChildren() != null) {
                params.put("childrenid", user.getDefaultChildren().childrenId + "");
            }
        }

        // These device, version, channel and terminal fields are added whatever addUserInfo is and
        // whether or not anyone is logged in. Numeric values are converted to strings with + "".
        params.put("deviceid", AppEnvironment.deviceId);
        params.put("version_name", AppEnvironment.versionName);
        params.put("version_code", AppEnvironment.versionCode + "");
        params.put("channelid", AppEnvironment.channel);
        params.put("terminaltype", AppConfig.TERMINAL_TYPE + "");
        String sessionKey = AppState.getInstance().getSessionKey();
        // clientid is sent only when the session key is neither null nor empty. The key is read
        // again from AppState when it is put.
        if (!TextUtils.isEmpty(sessionKey)) {
            params.put("clientid", AppState.getInstance().getSessionKey());
        }
    }

    protected static void post(HttpRequestParams params, HttpCallback httpCallBack) {
        // Both post overloads funnel into postWithCache. This one passes null, so it carries no
        // cache settings.
        postWithCache(params, httpCallBack, null);
    }

    protected static void post(HttpRequestParams params, HttpCallback httpCallBack,
            GyJsonHttpResponseHandler.GyRequestParams cacheParams) {
        postWithCache(params, httpCallBack, cacheParams);
    }

    protected static void postWithCache(HttpRequestParams params, HttpCallback httpCallBack,
            GyJsonHttpResponseHandler.GyRequestParams cacheParams) {
        // Same order as getWithCache: doAuthSigh, then buildUrl, then dispatch through HttpProxy.
        params.doAuthSigh();
        String url = buildUrl(params);
        HttpProxy.post(url, params, httpCallBack, cacheParams);
    }

    protected static void addUserParams(HashMap<String, String> params) {
        // Equivalent to addCommonParams(params, true): user id, token and default child id are
        // included when someone is logged in.
        addCommonParams(params, true);
    }

    public static String loadCachedJson(String objName) {
        // Always builds the key with the "stu_" prefix, the same way the writers do. Returns
        // whatever GyJsonHttpResponseHandler.loadJson yields for that name.
        return GyJsonHttpResponseHandler.loadJson(buildCacheParams(objName, true));
    }
}
