/*
 * Clears the app cache directory and the video cache off the main thread while the settings
 * fragment shows loading. onPreExecute shows loading, and doInBackground delegates to clearCache.
 * onPostExecute delegates to onClearFinished, which hides loading, shows a completion toast and
 * refreshes the displayed cache size.
 */
package com.branelia.fragment;

import android.os.AsyncTask;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.VideoCacheManager;
import com.branelia.utility.FileUtils;

/**
 * 清理缓存 后台Task SettingsClearCacheTask
 */
class SettingsClearCacheTask extends AsyncTask<Void, Void, Void> {

    final SettingsFragment fragment;

    SettingsClearCacheTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    protected Void clearCache(Void... arg0) {
        // 删除缓存目录及视频缓存
        try {
            // Any exception is printed and swallowed, so the task still finishes and the
            // completion toast still shows.
            FileUtils.deleteFile(AppEnvironment.cachePath, false);
            VideoCacheManager.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onClearFinished(Void aVoid) {
        fragment.showLoading(false);
        fragment.showToast(R.string.complete_clear);
        fragment.updateCacheSize();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showLoading(true);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return clearCache(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onClearFinished(aVoid);
    }
}
