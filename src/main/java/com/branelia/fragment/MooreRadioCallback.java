/*
 * Applies a book list reply. The loading indicator and pull-to-refresh end on both outcomes. When
 * refresh is set, the list is cleared and replaced; otherwise new items are appended. An empty
 * refresh shows an empty view, and an empty append shows a no-more-data toast. A failed refresh
 * shows an empty view whose retry reloads from the start.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.MooreRadioResponse;
import com.cyrerex.lib.http.HttpCallback;

class MooreRadioCallback extends HttpCallback<MooreRadioResponse> {
    final boolean refresh;
    final MooreBookReaderFragment fragment;

    MooreRadioCallback(MooreBookReaderFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(MooreRadioResponse response) {
        fragment.showLoading(false);
        fragment.bookList.onRefreshComplete();
        if (response.isSuccess()) {
            // Cleared before the emptiness check, so a refresh that returns no items empties the
            // list before the empty view appears.
            if(refresh) {
                fragment.bookModels.clear();
            }
            if(response.mooreRadioModels != null && response.mooreRadioModels.size() > 0) {
                fragment.bookModels.addAll(response.mooreRadioModels);
            } else {
                if(refresh) {
                    fragment.constructEmptyView((AbsListView) fragment.bookList.getRefreshableView(), "还没有数据", null);
                } else {
                    fragment.showToast(R.string.network_no_more_data);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(MooreRadioResponse response, Throwable e) {
        fragment.showLoading(false);
        fragment.bookList.onRefreshComplete();
        if (refresh) {
            fragment.constructEmptyView((AbsListView) fragment.bookList.getRefreshableView(), null, new MooreRetryListener(this));
        }
    }
}
