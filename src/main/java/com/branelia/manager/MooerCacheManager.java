/*
 * Caches music data for playback. Each sheet's song list goes into GyObjectDbManger keyed by sheet
 * id. Play history, the latest radio, per-radio positions and the play and sleep modes are stored
 * in private shared preferences as JSON or ints. downloadSongs runs a MooerSongDownloadTask for a
 * sheet and shows its progress in a dialog. isSheetCached checks that every song file of a stored
 * list exists, and the history is kept newest first and capped at 100 songs.
 */
package com.branelia.manager;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.cache.CacheResolver;
import com.branelia.db.GyObjectDbManger;
import com.branelia.event.EventDispatcher;
import com.branelia.event.IntegerEventListener;
import com.branelia.media.DownloadCallback;
import com.branelia.media.MooerSongDownloadTask;
import com.branelia.network.model.MooerRadioModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.MooerSongListResponse;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * Mooer歌单歌曲缓存
 */
public class MooerCacheManager {

    private static MooerCacheManager instance = new MooerCacheManager();

    private MooerCacheManager() {
    }

    public static MooerCacheManager getInstance() {
        return instance;
    }

    /**
     * Only one dialog is tracked; downloadSongs dismisses the previous one before replacing it.
     */
    ProgressDialog progressDialog = null;

    /**
     * 播放歌单歌曲下载
     */
    MooerSongDownloadTask downloadSheetTask;

    /**
     * 缓存歌单歌曲合辑
     */
    public void cacheSheetSongList(String sheetId, MooerSongListResponse songs) {
        // Stamps the sheet id on the response before storing it; getSheetSongList and
        // isSheetCached later query by that id. Null is ignored, and the logged time covers only
        // the addAsync call.
        if (songs != null) {
            songs.sheetId = sheetId;

            long t = SystemClock.uptimeMillis();

            GyLog.d("MooerCacheManager cacheSheetSongList start...");
            GyObjectDbManger.addAsync(songs);
            GyLog.d("MooerCacheManager cacheSheetSongList end! use time:" + (SystemClock.uptimeMillis() - t));
        }
    }

    /**
     * Empties the stored history but keeps the rest of the response. This relies on
     * getHistorySongList returning a response that has a list.
     */
    public void clearHistorySongList() {
        MooerSongListResponse songs = getHistorySongList();
        songs.list.clear();

        String songsJson = GsonHelper.toJson(songs);
        SharedPreferencesUtils.putString(SharedPreferencesUtils.getPrivateKey("HistorySong"), songsJson);
    }

    /**
     * 加载歌单到本地
     */
    public void downloadSongs(final BaseFragmentActivity context, final String sheetId) {
        // Dismissing an earlier dialog also cancels the task that dialog's listener was bound to.
        hideDialog();

        progressDialog = new ProgressDialog(context);
        // The task is kept in a final local so that the dismiss listener cancels this task, even
        // after downloadSheetTask refers to a newer one.
        final MooerSongDownloadTask task = downloadSheetTask = new MooerSongDownloadTask(context, new DownloadCallback() {
            @Override
            public void onDownloadResult(int count) {
                // Only a result of 1 is posted to IntegerEventListener. Every result closes the
                // dialog, which also runs the dismiss listener's cancel.
                if (count == 1) {
                    EventDispatcher.post(IntegerEventListener.class, count);
                }

                hideDialog();
            }

            @Override
            public void onProgress(int cur, int total) {
                // Percentage of items done, using integer division: 3 of 12 gives 25.
                progressDialog.setProgress(cur * 100 / total);
            }
        }
        );

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancelable, so the user can close the dialog, and the dismiss listener then cancels the
        // download.
        progressDialog.setCancelable(true);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (task != null) {
                    task.cancel(true);
                }
            }
        });
        progressDialog.setTitle("下载中");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        downloadSheetTask.execute(sheetId);
    }

    /**
     * Saved position in a radio, keyed by radio id and 0 when none is stored; setHistoryRadioIndex
     * writes the same key.
     */
    public int getHistoryRadioIndex(String id) {
        return SharedPreferencesUtils.getInt(SharedPreferencesUtils.getPrivateKey("LatestRadioIndex_" + id), 0);
    }

    /**
     * Parses the stored history, or returns a new response with an empty list when nothing is
     * stored, so callers can use the list at once.
     */
    public MooerSongListResponse getHistorySongList() {
        String songListJson = SharedPreferencesUtils.getString(SharedPreferencesUtils.getPrivateKey("HistorySong"), null);
        MooerSongListResponse songListResult = null;
        if (!TextUtils.isEmpty(songListJson)) {
            songListResult = GsonHelper.getGson().fromJson(songListJson, MooerSongListResponse.class);

        } else {
            songListResult = new MooerSongListResponse();
            songListResult.list = new ArrayList<MooerSongModel>();
        }

        return songListResult;
    }

    public MooerRadioModel getLatestRadio() {
        MooerRadioModel result = null;

        String songJson = SharedPreferencesUtils.getString(SharedPreferencesUtils.getPrivateKey("LatestRadio"), null);
        if (!TextUtils.isEmpty(songJson)) {
            result = GsonHelper.getGson().fromJson(songJson, MooerRadioModel.class);
        }

        return result;
    }

    /**
     * Play and sleep modes are stored as ints, 0 by default.
     */
    public int getPlayMode() {
        return SharedPreferencesUtils.getInt(SharedPreferencesUtils.getPrivateKey("MooerPlayMode"), 0);
    }

    public MooerSongListResponse getSheetSongList(String sheetId) {
        long t = SystemClock.uptimeMillis();

        GyLog.d("MooerCacheManager getSheetSongList start...");
        // The finally block logs the elapsed time whether the query returns or throws.
        try {
            return GyObjectDbManger.query(MooerSongListResponse.class, sheetId);
        } finally {
            GyLog.d("MooerCacheManager getSheetSongList end! use time:" + (SystemClock.uptimeMillis() - t));
        }
    }

    public int getSleepMode() {
        return SharedPreferencesUtils.getInt(SharedPreferencesUtils.getPrivateKey("MooerSleepMode"), 0);
    }

    final void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True only when a list is stored for the sheet and each song's file, resolved under the songs
     * directory, exists. A stored empty list counts as cached.
     */
    public boolean isSheetCached(String sheetId) {
        MooerSongListResponse songResp = getSheetSongList(sheetId);
        if (songResp != null) {
            for (MooerSongModel song : songResp.list) {
                if (!FileUtils.fileExists(CacheResolver.resolve(AppEnvironment.getSongsDir(), song.filePath))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public void setHistoryRadioIndex(MooerRadioModel radio) {
        SharedPreferencesUtils.putInt(SharedPreferencesUtils.getPrivateKey("LatestRadioIndex_" + radio.radioId), radio.currentIndex);
    }

    public void setLatestRadio(MooerRadioModel radio) {

        String songJson = GsonHelper.toJson(radio);
        SharedPreferencesUtils.putString(SharedPreferencesUtils.getPrivateKey("LatestRadio"), songJson);
    }

    /**
     * Moves the song to the front of the history. Any entry with the same songId is removed first,
     * so each song appears once. Example: [A, B, C] played with B becomes [B, A, C].
     */
    public void setLatestSong(MooerSongModel song) {

        MooerSongListResponse historySong = getHistorySongList();

        for (MooerSongModel mooerSong : historySong.list) {
            if (mooerSong.songId.equals(song.songId)) {
                historySong.list.remove(mooerSong);
                // Leaving the loop right after the removal avoids continuing to iterate a list
                // changed inside the for-each.
                break;
            }
        }

        historySong.list.add(0, song);

        // Drops entries beyond the 100th: adding to a full history of 100 removes the oldest,
        // which is now at index 100.
        while (historySong.list.size()>100){
            historySong.list.remove(100);
        }

        String songJson = GsonHelper.toJson(historySong);
        SharedPreferencesUtils.putString(SharedPreferencesUtils.getPrivateKey("HistorySong"), songJson);
    }

    public void setPlayMode(int mode) {
        SharedPreferencesUtils.putInt(SharedPreferencesUtils.getPrivateKey("MooerPlayMode"), mode);
    }

    public void setSleepMode(int mode) {
        SharedPreferencesUtils.putInt(SharedPreferencesUtils.getPrivateKey("MooerSleepMode"), mode);
    }
}
