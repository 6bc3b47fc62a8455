/*
 * Applies the result of one library page request to MooreLibraryFragment. Before anything else it
 * clears isLoading, closes the loading indicator if this request showed one, and ends the
 * pull-to-refresh animation.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.MooerSheepGroupListResponse;
import com.cyrerex.lib.http.HttpCallback;

class LibraryListCallback extends HttpCallback<MooerSheepGroupListResponse>{
    final MooreLibraryFragment mContext;
    final boolean isRefresh;
    /**
     * The page number the request asked for. It is used only to decide whether to show the no-more
     * toast.
     */
    final int page;
    final boolean showLoading;

    LibraryListCallback(MooreLibraryFragment fragment, boolean sL,boolean iR,int p){
        mContext = fragment;
        showLoading = sL;
        this.isRefresh = iR;
        this.page = p;
    }
    @Override
    public void onSuccess(MooerSheepGroupListResponse response) {
        mContext.isLoading = false;
        if(showLoading)mContext.showLoading(false);
        mContext.libraryList.onRefreshComplete();
        // A response that is not successful changes no data and leaves the list as it was.
        if(response.isSuccess()){
            if (isRefresh){
                // A refresh replaces the list, so the old groups are cleared before any new ones
                // are added.
                mContext.sheetGroups.clear();
            }
            if(response.list!=null && response.list.size()>0){
                mContext.sheetGroups.addAll(response.list);
            }
            else if (isRefresh) {
                mContext.constructEmptyView((AbsListView)mContext.libraryList.getRefreshableView(), "还没有数据",null);
            }else{
                // An empty later page marks the end, so hasMore becomes false. The toast appears
                // only for a load that showed the indicator and asked for a page past 1, for
                // example showLoading true with page 2.
                if(showLoading && page > 1){
                    mContext.showToast(mContext.getString(R.string.nomore));
                }
                mContext.hasMore = false;
            }
            // This runs after every successful response, so the adapter sees groups that were
            // cleared or appended.
            mContext.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(MooerSheepGroupListResponse response, Throwable err) {
        mContext.isLoading = false;
        if(showLoading)mContext.showLoading(false);
        mContext.libraryList.onRefreshComplete();
        // Only a failed refresh shows the retry view. A failed later page keeps the rows already
        // shown.
        if (isRefresh){
            mContext.constructEmptyView((AbsListView)mContext.libraryList.getRefreshableView(), null,new LibraryRetryClickListener(this));
        }
    }
    
}
