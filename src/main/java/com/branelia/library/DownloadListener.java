package com.branelia.library;

import android.view.View;

import com.branelia.manager.MooerCacheManager;

/**
 * Downloads every song of the sheet for offline play; a sheet already cached is not fetched again.
 */
class DownloadListener implements View.OnClickListener {
    final MooreLibraryDetailActivity activity;

    DownloadListener(MooreLibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cachedSheet) {
            activity.showToast("已下载");
        } else {
            MooerCacheManager.getInstance().downloadSongs(activity, activity.sheetId);
        }
    }
}
