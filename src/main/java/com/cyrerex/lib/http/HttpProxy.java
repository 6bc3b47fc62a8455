/*
 * Each request becomes one of three bodies: GET appends encoded fields to the URL, and POST with
 * any File field goes multipart, else JSON or form as useJsonStreamer says. send makes one
 * response handler per request and routes both the reply text and any exception to it.
 */
package com.cyrerex.lib.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.cyrerex.lib.utils.HttpUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Sends requests on a worker thread (AsyncTask's pool) after the callback's delay; the reply goes
 * through GyJsonHttpResponseHandler to the callback on the main thread.
 */
public class HttpProxy {
    /**
     * Main-looper handler, so a delayed start is timed on the UI thread and then handed to the
     * pool.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, HttpRequestParams params, HttpCallback callback,
            GyJsonHttpResponseHandler.GyRequestParams cacheParams) {
        send(false, url, params, callback, cacheParams);
    }

    public static void post(String url, HttpRequestParams params, HttpCallback callback,
            GyJsonHttpResponseHandler.GyRequestParams cacheParams) {
        send(true, url, params, callback, cacheParams);
    }

    private static void send(final boolean post, final String url, final HttpRequestParams params,
            HttpCallback callback, GyJsonHttpResponseHandler.GyRequestParams cacheParams) {
        // Built before any delay so the callback and cache settings are bound to this request.
        final GyJsonHttpResponseHandler handler = new GyJsonHttpResponseHandler(callback, cacheParams);
        final Runnable request = new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from execute, IOException included, goes to onError, which may
                    // answer from the kept copy.
                    handler.onResponse(execute(post, url, params));
                } catch (Exception e) {
                    handler.onError(e);
                }
            }
        };
        Runnable start = new Runnable() {
            @Override
            public void run() {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(request);
            }
        };
        // A delay above zero queues the start on the main looper; zero or less starts at once,
        // which only queues the request on the pool.
        int delay = callback.getRequestDelay();
        if (delay > 0) {
            mainHandler.postDelayed(start, delay);
        } else {
            start.run();
        }
    }

    /** GET puts the fields in the query; POST sends them as JSON, as a form, or multipart with files. */
    static String execute(boolean post, String url, HttpRequestParams params) throws IOException {
        if (!post) {
            String query = params.joinFields(true);
            // Uses & when url already has a query, e.g. list?page=2 with userid=7 gives
            // list?page=2&userid=7.
            return HttpUtils.getInstance().request(url + (url.contains("?") ? "&" : "?") + query, null, null);
        }
        // One File value anywhere makes the whole body multipart, whatever useJsonStreamer says.
        boolean hasFile = false;
        for (Object value : params.params.values()) {
            hasFile |= value instanceof File;
        }
        if (hasFile) {
            return postMultipart(url, params);
        }
        if (params.useJsonStreamer) {
            return HttpUtils.getInstance().request(url, "application/json; charset=UTF-8",
                    GsonHelper.toJson(params.textFields()).getBytes("UTF-8"));
        }
        return HttpUtils.getInstance().request(url, "application/x-www-form-urlencoded",
                params.joinFields(true).getBytes("UTF-8"));
    }

    private static String postMultipart(String url, HttpRequestParams params) throws IOException {
        // Boundary made from the current time in milliseconds.
        String boundary = "----GyBoundary" + System.currentTimeMillis();
        HttpURLConnection conn = HttpUtils.getInstance().open(url);
        conn.setDoOutput(true);
        // Chunked mode streams files without first working out the full body length.
        conn.setChunkedStreamingMode(64 * 1024);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(conn.getOutputStream());
            for (Map.Entry<String, Object> entry : params.params.entrySet()) {
                // Every part opens with the boundary and a form-data header; file parts add a
                // filename and a type.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"")
                        .getBytes("UTF-8"));
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    out.write(("; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes("UTF-8"));
                    HttpUtils.copy(new FileInputStream(file), out);
                } else {
                    // Text parts carry a blank line then the value as text; null values never
                    // reach here because put skips them.
                    out.write(("\r\n\r\n" + entry.getValue()).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing boundary ends with -- after the last part.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            // Disconnects before rethrowing, so send's catch reports the failure to onError.
            conn.disconnect();
            throw e;
        } finally {
            if (out != null) {
                out.close();
            }
        }
        // Read only after the body stream is closed, so the request is complete.
        return HttpUtils.readResponse(conn);
    }
}
