package com.cyrerex.lib.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.lang.reflect.Type;

/**
 * Turns the JSON reply of a request into its response object and hands it to the callback on the
 * main thread. With cache on, a successful reply is kept under cacheName, and a request that
 * fails is answered from the kept copy when there is one.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class GyJsonHttpResponseHandler {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Cache switch and key of one request. */
    public static class GyRequestParams {
        public boolean cache;
        public String cacheName;
    }

    private final HttpCallback callback;
    private final GyRequestParams cacheParams;

    GyJsonHttpResponseHandler(HttpCallback callback, GyRequestParams cacheParams) {
        this.callback = callback;
        this.cacheParams = cacheParams;
    }

    /** The kept reply, or null when there is none or cache is off. */
    public static String loadJson(GyRequestParams cacheParams) {
        if (cacheParams == null || !cacheParams.cache) {
            return null;
        }
        return SharedPreferencesUtils.getString(cacheParams.cacheName, null);
    }

    /** The response object of json, after its processData; null for an empty body. */
    static Object parse(String json, Type type) {
        Object response = GsonHelper.getGson().fromJson(json, type);
        if (response instanceof GyBaseResponse) {
            ((GyBaseResponse) response).processData();
        }
        return response;
    }

    /** Called on the worker thread with the body of a reply. */
    void onResponse(String json) {
        Object response;
        try {
            response = parse(json, callback.getResponseType());
        } catch (RuntimeException e) {
            onError(e);
            return;
        }
        if (response == null) {
            onError(new IllegalStateException("empty reply"));
            return;
        }
        if (cacheParams != null && cacheParams.cache && response instanceof GyBaseResponse
                && ((GyBaseResponse) response).isSuccessWithoutToast()) {
            SharedPreferencesUtils.putString(cacheParams.cacheName, json);
        }
        deliver(response, null);
    }

    /** Called on the worker thread when the request fails. */
    void onError(Throwable error) {
        GyLog.e("GyJsonHttpResponseHandler", "request failed: ", error);
        String cached = loadJson(cacheParams);
        if (!TextUtils.isEmpty(cached)) {
            try {
                callback.fromCache = true;
                deliver(parse(cached, callback.getResponseType()), null);
                return;
            } catch (RuntimeException e) {
                GyLog.e("GyJsonHttpResponseHandler", "bad cache ", cacheParams.cacheName);
            }
        }
        deliver(null, error);
    }

    private void deliver(final Object response, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed(response, error);
                }
            }
        });
    }
}
