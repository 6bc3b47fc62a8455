/*
 * Uploads recordings and study data with synchronous requests. Each audio upload converts the PCM
 * recording to AMR, reads the whole AMR file into memory, Base64-encodes it and posts it. It
 * returns 3 when conversion, reading or encoding fails (both files deleted), 2 when the reply is
 * rejected (both files kept), and 1 on success (both files deleted). saveStuLearnTime returns the
 * parsed reply, and uploadMixVideo posts a video file asynchronously.
 */
package com.branelia.network.api;

import android.text.TextUtils;

import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDUploadMyMp4Response;
import com.branelia.upload.UploadAudioTask;
import com.branelia.upload.UploadTVAudioTask;
import com.branelia.upload.UploadWordAudioTask;
import com.branelia.utility.AudioFileHelper;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.Base64;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public class UploadApi extends BaseApi {

    public static int uploadAudioSync(UploadAudioTask task) {
        String filename = task.filename;
        String fileAmr = null;
        String voice;
        try {
            //Amr录音格式，压缩音频文件体积
            fileAmr = filename.replace(".pcm", ".amr");
            AudioFileHelper.convertPcmToAmr(filename);

            File file = new File(fileAmr);
            GyLog.d("HttpUtils uploadAsrAudioSync() fileLength:" + file.length() + ", " + file.getName());
            // File.length() is 0 for a missing file, but the FileInputStream below then throws
            // FileNotFoundException, so that case ends in the catch and returns 3.
            byte[] buffer = new byte[(int) file.length()];
            FileInputStream fs = new FileInputStream(file);
            try {
                fs.read(buffer);
            } finally {
                fs.close();
            }
            voice = Base64.encodeBytes(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.deleteFile(fileAmr);
            FileUtils.deleteFile(filename);
            return 3;
        }

        String url = baseUrl + "saveStuVoice_v3";
        HashMap<String, String> map = new HashMap<String, String>();
        // Task fields are put after addUserParams, so any key with the same name replaces the one
        // it added.
        addUserParams(map);
        map.put("sceneid", String.valueOf(task.sceneId));
        map.put("lessonid", String.valueOf(task.lessonId));
        map.put("subtitle", String.valueOf(task.caption));
        map.put("score", String.valueOf(task.score));
        map.put("voice", voice);
        map.put("wordscore", task.wordScore);
        map.put("linenum", task.captionIndex + "");
        String json = HttpUtils.getInstance().getData(url, map);
        // Unlike 3, a return of 2 leaves both files on disk. A reply that parses counts as
        // accepted whatever its flag.
        if (TextUtils.isEmpty(json) || GsonHelper.getGson().fromJson(json, GyBaseResponse.class) == null) {
            return 2;
        }

        // Files are removed only after the server reply has been accepted.
        FileUtils.deleteFile(fileAmr);
        FileUtils.deleteFile(filename);
        return 1;
    }

    public static int uploadTVAudioSync(UploadTVAudioTask task) {
        String filename = task.filename;
        String fileAmr = null;
        String voice;
        try {
            //Amr录音格式，压缩音频文件体积
            fileAmr = filename.replace(".pcm", ".amr");
            AudioFileHelper.convertPcmToAmr(filename);

            File file = new File(fileAmr);
            GyLog.d("HttpUtils uploadAsrAudioSync() fileLength:" + file.length() + ", " + file.getName());
            byte[] buffer = new byte[(int) file.length()];
            FileInputStream fs = new FileInputStream(file);
            try {
                fs.read(buffer);
            } finally {
                fs.close();
            }
            voice = Base64.encodeBytes(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.deleteFile(fileAmr);
            FileUtils.deleteFile(filename);
            return 3;
        }

        String url = baseUrl + "sendTVSoundRecord_v3";
        HashMap<String, String> map = new HashMap<String, String>();
        addUserParams(map);
        // userid and childrenid come from the task, and they replace any same-named keys set by
        // addUserParams.
        map.put("userid", String.valueOf(task.userid));
        map.put("childrenid", String.valueOf(task.childrenid));
        map.put("sceneid", String.valueOf(task.sceneId));
        map.put("lessonid", String.valueOf(task.lessonId));
        map.put("subtitle", String.valueOf(task.caption));
        map.put("score", String.valueOf(task.score));
        map.put("level", String.valueOf(task.level));
        map.put("voice", voice);
        map.put("wordscore", task.wordScore);
        String json = HttpUtils.getInstance().getData(url, map);
        if (TextUtils.isEmpty(json)) {
            return 2;
        }
        GyBaseResponse response = GsonHelper.getGson().fromJson(json, GyBaseResponse.class);
        // Unlike the other two uploads, this one also needs flag 0; any other flag returns 2 and
        // keeps the files.
        if (response == null || response.flag != 0) {
            return 2;
        }

        FileUtils.deleteFile(fileAmr);
        FileUtils.deleteFile(filename);
        return 1;
    }

    public static int uploadWordAudioSync(UploadWordAudioTask task) {
        String filename = task.filename;
        String fileAmr = null;
        String voice;
        try {
            //Amr录音格式，压缩音频文件体积
            fileAmr = filename.replace(".pcm", ".amr");
            AudioFileHelper.convertPcmToAmr(filename);

            File file = new File(fileAmr);
            GyLog.d("HttpUtils uploadAsrAudioSync() fileLength:" + file.length() + ", " + file.getName());
            byte[] buffer = new byte[(int) file.length()];
            FileInputStream fs = new FileInputStream(file);
            try {
                fs.read(buffer);
            } finally {
                fs.close();
            }
            voice = Base64.encodeBytes(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.deleteFile(fileAmr);
            FileUtils.deleteFile(filename);
            return 3;
        }

        String url = baseUrl + "saveStuWordVoice_v3";
        HashMap<String, String> map = new HashMap<String, String>();
        addUserParams(map);
        map.put("sceneid", String.valueOf(task.sceneId));
        // The word upload sends only scene, word, score and voice, with no caption, line number or
        // word scores.
        map.put("word", String.valueOf(task.word));
        map.put("score", String.valueOf(task.score));
        map.put("voice", voice);
        String json = HttpUtils.getInstance().getData(url, map);
        if (TextUtils.isEmpty(json) || GsonHelper.getGson().fromJson(json, GyBaseResponse.class) == null) {
            return 2;
        }

        FileUtils.deleteFile(fileAmr);
        FileUtils.deleteFile(filename);
        return 1;
    }

    /**
     * Synchronous like the uploads, but it returns the parsed GyBaseResponse itself instead of a
     * status code.
     */
    public static GyBaseResponse saveStuLearnTime(long sceneId, int seconds) {
        final String url = baseUrl + "saveStuLearnTime_v3";
        final HashMap<String, String> map = new HashMap<String, String>();
        addUserParams(map);
        map.put("sceneid", String.valueOf(sceneId));
        map.put("seconds", String.valueOf(seconds));
        return HttpUtils.getInstance().getData(url, map, GyBaseResponse.class, false);
    }

    public static void uploadMixVideo(long sceneId, String lessonId, float score, String videoPath, HttpCallback<HDUploadMyMp4Response> callback) {
        HttpRequestParams params = new HttpRequestParams("uploadMixVideo_v3");
        // JSON streaming is turned off for this request, which carries a File value.
        params.setUseJsonStreamer(false);
        try {
            params.put("sceneid", sceneId);
            params.put("lessonid", lessonId);
            params.put("score", Float.valueOf(score));
            params.put("file", new File(videoPath));
            post(params, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(null, e);
        }
    }
}
