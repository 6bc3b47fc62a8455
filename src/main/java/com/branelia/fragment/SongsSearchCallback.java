/*
 * HTTP callback for one page of a song search. Both outcomes hide the loading indicator and end
 * the pull refresh. A successful reply fills the fragment's songList and passes it to
 * updateSongList. clearExisting drops earlier results first, and pageIndex decides how an empty
 * page is handled.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.ChildrenSongsResponse;
import com.cyrerex.lib.http.HttpCallback;

class SongsSearchCallback extends HttpCallback {
    final ListenSearchResultFragment fragment;

    // 是否是第一次先
    // true:第一次搜索 false:搜索更多
    final boolean clearExisting;

    final int pageIndex;

    SongsSearchCallback(ListenSearchResultFragment fragment,
                        boolean clearExisting, int pageIndex) {
        this.fragment = fragment;
        this.clearExisting = clearExisting;
        this.pageIndex = pageIndex;
    }

    public void handleSuccess(ChildrenSongsResponse response) {
        fragment.showLoading(false);
        fragment.refreshListView.onRefreshComplete();
        if (response.isSuccess()) {
            if (clearExisting) {
                fragment.songList.clear();
            }

            // An empty page 1 falls back to commonSongs when there are any, so page 1 with no
            // songs and two common songs lists those two. An empty later page only shows a
            // no-more-data toast.
            if (response.songs != null && response.songs.size() > 0) {
                fragment.songList.addAll(response.songs);
            } else {
                if (pageIndex == 1) {
                    if (response.commonSongs != null
                            && response.commonSongs.size() > 0)
                        fragment.songList.addAll(response.commonSongs);
                } else {
                    fragment.showToast(R.string.network_no_more_data);
                }
            }

            // The result area is shown and the list is updated even when nothing was added.
            fragment.resultLayout.setVisibility(View.VISIBLE);
            fragment.updateSongList(fragment.songList);
        }
    }

    /**
     * On failure, the existing results and the visibility of the result area stay as they were.
     */
    public void handleFailure(ChildrenSongsResponse response, Throwable error) {
        fragment.showLoading(false);
        fragment.refreshListView.onRefreshComplete();
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((ChildrenSongsResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((ChildrenSongsResponse) o);
    }

}
