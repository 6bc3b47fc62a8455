/*
 * Reply handler for a sheet's song list. Loading is hidden on both outcomes, and only a successful
 * response replaces songList, updates the header and collect state, and then notifies songAdapter.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.MooerSongListResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * Fills the detail screen from getSheetSongList: the header from the sheet's base info, the
 * collect button from its isadd flag (1 means collected), and the song rows.
 */
class SheetSongsCallback extends HttpCallback<MooerSongListResponse> {
    final MooreLibraryDetailActivity activity;

    SheetSongsCallback(MooreLibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MooerSongListResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            // The list is cleared even when the reply carries no list, so a successful reply
            // without songs shows no rows.
            activity.songList.clear();
            if (response.list != null) {
                activity.songList.addAll(response.list);
            }
            // Without base info, the header, sheetModel and collect state keep their earlier
            // values.
            if (response.baseInfo != null) {
                activity.sheetModel = response.baseInfo;
                activity.headerTitle.setText(response.baseInfo.title);
                activity.headerDesc.setText(response.baseInfo.content);
                ImageProxy.displayImage(activity.headerCover, response.baseInfo.coverPath2);
                // Any isadd other than 1, for example 0 or 2, counts as not collected and shows
                // collect_no.
                activity.collected = response.baseInfo.isadd == 1;
                activity.collectButton.setImageResource(activity.collected ? R.drawable.collect_yes : R.drawable.collect_no);
            }
            // Needed after songList changes, because SheetSongAdapter reads that list directly.
            activity.songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(MooerSongListResponse response, Throwable error) {
        // Failure leaves the list and the header untouched.
        activity.showLoading(false);
    }
}
