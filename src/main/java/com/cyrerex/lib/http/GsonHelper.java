package com.cyrerex.lib.http;

import com.google.gson.Gson;

/**
 * The one Gson of the app: fields by name, @SerializedName where given.
 */
public class GsonHelper {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
