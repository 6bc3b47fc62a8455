/*
 * Downloads one song sheet in the background. It fetches the song list for the sheet id in
 * params[0] and caches it. Then, for each song, it downloads the MP3 into the songs directory and
 * requests the caption data. Progress is counted in steps, one for the list and two per song, and
 * each step is forwarded to the callback along with the total. The result is 1 only if every step
 * succeeds; the first failed download or caption request ends the task with -1, and the result
 * becomes a toast and a callback.
 */
package com.branelia.media;

import android.os.AsyncTask;

import com.branelia.AppEnvironment;
import com.branelia.cache.CacheResolver;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.api.SongSheetRequest;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.MooerSongListResponse;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.HttpUtils;

public class MooerSongDownloadTask extends AsyncTask<String, Integer, Integer> {
    private int totalSteps;
    private DownloadCallback callback;
    private BaseFragmentActivity activity;
    private int currentStep;
    private boolean cancelled = false;

    public MooerSongDownloadTask(BaseFragmentActivity activity, DownloadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    protected Integer downloadSongs(String... params) {
        if (params != null && params.length != 0) {
            String sheetId = params[0];
            MooerSongListResponse resp = SongSheetRequest.getSheetSongData(sheetId);
            if (resp != null && resp.list != null) {
                MooerCacheManager.getInstance().cacheSheetSongList(sheetId, resp);
                // One step for the list plus two per song. For example, 3 songs give 7 steps,
                // published as 1 through 7.
                totalSteps = (resp.list.size() * 2) + 1;
                currentStep = 1;
                int i;
                publishProgress(new Integer[]{currentStep++});

                for (i = 0; i < resp.list.size(); i++) {
                    MooerSongModel song = resp.list.get(i);
                    GyLog.d("download song mp3:" + song.songId + ", " + song.filePath);
                    String filePath = CacheResolver.getCachePath(AppEnvironment.getSongsDir(), song.filePath);
                    // Stops at the first song whose MP3 fails to download; the songs before it
                    // stay downloaded.
                    if (!(HttpUtils.getInstance().downloadFile(song.filePath, filePath, null, null))) {
                        return -1;
                    }
                    publishProgress(new Integer[]{currentStep++});
                    // 下载
                    if (SongSheetRequest.getSongCaptionData(song.songId) == null) {
                        return -1;
                    }
                    publishProgress(new Integer[]{currentStep++});
                }
                return 1;
            }
            return -1;
        }
        return -1;
    }

    protected void handleResult(Integer result) {
        super.onPostExecute(result);
        // Null or any value other than 1 counts as failure, and a null result is passed to the
        // callback as -1.
        if (result == null || result != 1) {
            activity.showToast("下载完成失败");
        } else {
            activity.showToast("下载完成");
        }
        if (callback != null) {
            DownloadCallback downloadCallback = callback;
            if (result == null) {
                result = -1;
            }
            downloadCallback.onDownloadResult(result);
        }
        // Drops the activity reference once the result has been shown.
        activity = null;
    }

    protected void handleProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        if (callback != null) {
            // Reports the step number against totalSteps, for example step 3 of 7.
            callback.onProgress(progress[0], this.totalSteps);
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return downloadSongs(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancelled = true;
        activity = null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        handleProgress(progress);
    }
}
