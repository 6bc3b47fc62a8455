/*
 * Sends blocking HTTP requests with HttpURLConnection, returns reply bodies as UTF-8 text, parses
 * replies with Gson and streams downloads to files. The typed getData calls the private getData,
 * which form-encodes params and calls request; request opens a connection through open and
 * finishes in readResponse. Each connection serves one request and is disconnected afterwards.
 * open, request and readResponse pass IOException on, while the public getData methods and
 * downloadFile log failures and return null or false.
 */
package com.cyrerex.lib.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.GsonHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Blocking HTTP on the calling thread: form requests and file downloads.
 */
public class HttpUtils {
    private static final HttpUtils instance = new HttpUtils();

    public static HttpUtils getInstance() {
        return instance;
    }

    public HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The timeouts are in milliseconds: 15 s to connect and 30 s per read.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        return conn;
    }

    /** The body of a 200 reply; anything else throws. */
    public static String readResponse(HttpURLConnection conn) throws IOException {
        try {
            // Any status other than 200 throws, including other 2xx codes such as 201.
            // getResponseCode also sends the request if it has not been sent yet.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + conn.getURL());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** GET when body is null, else POST of body as contentType. */
    public String request(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection conn = open(url);
        // Enabling output makes HttpURLConnection send a POST. On a write failure the connection
        // is dropped here, because readResponse, which otherwise disconnects, is never reached.
        if (body != null) {
            try {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                conn.disconnect();
                throw e;
            }
        }
        return readResponse(conn);
    }

    private static String encodeForm(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are URL-encoded, and keys are appended as they are. A null value becomes
            // the text "null", and {q: "a b"} gives q=a+b.
            sb.append(entry.getKey()).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    /** POSTs params as a form (GET when params is null); the body, or null when the request fails. */
    public String getData(String url, Map<String, String> params) {
        // This public form always posts, so a GET with params is reached only through the typed
        // overload with post set to false.
        return getData(url, params, true);
    }

    private String getData(String url, Map<String, String> params, boolean post) {
        try {
            if (params == null) {
                return request(url, null, null);
            }
            String form = encodeForm(params);
            if (post) {
                return request(url, "application/x-www-form-urlencoded", form.getBytes("UTF-8"));
            }
            // For GET the form is appended to the url, joined with & when the url already has a
            // query: "x?a=1" with {b: "2"} becomes "x?a=1&b=2".
            return request(url + (url.contains("?") ? "&" : "?") + form, null, null);
        } catch (IOException e) {
            GyLog.e("HttpUtils", "getData ", url, " ", e);
            return null;
        }
    }

    /** The reply parsed into clazz (after its processData), sent by POST or GET; null on failure. */
    public <T> T getData(String url, Map<String, String> params, Class<T> clazz, boolean post) {
        String json = getData(url, params, post);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            T response = GsonHelper.getGson().fromJson(json, clazz);
            if (response instanceof GyBaseResponse) {
                ((GyBaseResponse) response).processData();
            }
            return response;
        } catch (RuntimeException e) {
            GyLog.e("HttpUtils", "bad reply from ", url, " ", e);
            return null;
        }
    }

    /**
     * Saves url to path, through a temporary file so that path holds only whole downloads. On
     * failure the handler (if any) gets message 2 with the reason; when cancel is set during the
     * download it gets message 4. Returns true when the file is saved.
     */
    public boolean downloadFile(String url, String path, Handler handler, AtomicBoolean cancel) {
        File file = new File(path);
        // Bytes are written to path + ".tmp" and renamed over path only after the whole stream has
        // been read, so an interrupted download leaves nothing at path.
        File temp = new File(path + ".tmp");
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            HttpURLConnection conn = open(url);
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        // Cancel is checked once per chunk of up to 8192 bytes, and the chunk just
                        // read is discarded. The finally blocks still close the streams and
                        // disconnect.
                        if (cancel != null && cancel.get()) {
                            out.close();
                            temp.delete();
                            if (handler != null) {
                                handler.sendEmptyMessage(4);
                            }
                            return false;
                        }
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            } finally {
                conn.disconnect();
            }
            // A failed rename is raised as an IOException, so the catch below removes the temp
            // file and sends message 2 as for any other failure.
            if (!temp.renameTo(file)) {
                throw new IOException("cannot write " + path);
            }
            return true;
        } catch (IOException e) {
            temp.delete();
            GyLog.e("HttpUtils", "download failed ", url, " ", e);
            if (handler != null) {
                handler.obtainMessage(2, e.getMessage()).sendToTarget();
            }
            return false;
        }
    }

    /** Copies in to out and closes in. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            // Only in is closed, and out stays open for the caller.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
