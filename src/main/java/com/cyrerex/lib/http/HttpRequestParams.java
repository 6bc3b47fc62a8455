package com.cyrerex.lib.http;

import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.network.model.HDUserModel;
import com.cyrerex.lib.utils.Md5Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The command and parameters of one request. The user, device and version fields are put at
 * creation, so a later put of the same name replaces them; doAuthSigh then adds the timestamp and
 * the signature over all text fields.
 */
public class HttpRequestParams {
    private final String command;
    final Map<String, Object> params = new LinkedHashMap<String, Object>();
    boolean useJsonStreamer = true;
    private final Set<String> commonKeys;

    public HttpRequestParams(String command) {
        this.command = command;
        HDUserModel user = AppState.getInstance().getCurrentUser();
        if (user != null) {
            put("userid", user.userId);
            put("token", user.token);
            if (user.getDefaultChildren() != null) {
                put("childrenid", user.getDefaultChildren().childrenId);
            }
        }
        put("deviceid", AppEnvironment.deviceId);
        put("version_name", AppEnvironment.versionName);
        put("version_code", AppEnvironment.versionCode);
        put("channelid", AppEnvironment.channel);
        put("terminaltype", AppConfig.terminalType);
        String sessionKey = AppState.getInstance().getSessionKey();
        if (!TextUtils.isEmpty(sessionKey)) {
            put("clientid", sessionKey);
        }
        commonKeys = new HashSet<String>(params.keySet());
    }

    public String getCommand() {
        return command;
    }

    /**
     * A cache name for this request: the command and the request's own fields, with the user's id
     * when withUser.
     */
    public String getCacheTag(boolean withUser) {
        StringBuilder sb = new StringBuilder(command);
        if (withUser) {
            sb.append('_').append(params.get("userid"));
        }
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (!commonKeys.contains(entry.getKey())) {
                sb.append('_').append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /** A null value is left out. */
    public void put(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        params.put(key, file);
    }

    /** true sends the fields as one JSON object, false as a form; a form with a file is multipart. */
    public void setUseJsonStreamer(boolean useJsonStreamer) {
        this.useJsonStreamer = useJsonStreamer;
    }

    /**
     * Puts "timestamp" (seconds) and "sign": the MD5 of the text fields sorted by name and joined
     * as name=value with "&".
     */
    public void doAuthSigh() {
        params.remove("sign");
        put("timestamp", System.currentTimeMillis() / 1000);
        params.put("sign", Md5Utils.getMd5(joinFields(false)));
    }

    /** The fields other than files, as text, in put order. */
    Map<String, String> textFields() {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!(entry.getValue() instanceof File)) {
                fields.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return fields;
    }

    /** The text fields as name=value joined with "&": sorted by name, or URL-encoded in put order. */
    String joinFields(boolean encode) {
        Map<String, String> fields = encode ? textFields() : new TreeMap<String, String>(textFields());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(encode ? encode(entry.getValue()) : entry.getValue());
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
