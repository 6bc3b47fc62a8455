/*
 * Applies the result of a sheet list request to MooreMyFragment's sheets. Before that, it hides
 * the loading view and ends the pull-to-refresh animation.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.event.BooleanEventListener2;
import com.branelia.event.EventBus;
import com.branelia.network.response.MooerSheepListResponse;
import com.cyrerex.lib.http.HttpCallback;

class MySheetListCallback extends HttpCallback<MooerSheepListResponse>{
    final MooreMyFragment mContext;
    final boolean isRefresh;
    MySheetListCallback(MooreMyFragment fragment, boolean _isRefresh){
        mContext = fragment;
        isRefresh = _isRefresh;
    }
    @Override
    public void onSuccess(MooerSheepListResponse response) {
        mContext.showLoading(false);
        mContext.myList.onRefreshComplete();
        if(response.isSuccess()){
            if(isRefresh){
                // A refresh replaces the list, so the old sheets are cleared before new ones are
                // appended.
                mContext.sheets.clear();
            }
            if(response.list!=null&&response.list.size()>0){
                mContext.sheets.addAll(response.list);
            }
            // Visibility depends on the merged list, not on this page alone. An empty later page
            // still hides the placeholder if earlier sheets remain.
            if(mContext.sheets.size()>0){
                mContext.notCollectLayout.setVisibility(View.GONE);
            }
            else{
                mContext.notCollectLayout.setVisibility(View.VISIBLE);
                // When the list ends up empty, a true BooleanEventListener2 event is posted
                // through EventBus.
                EventBus.post(BooleanEventListener2.class, true);
            }
            mContext.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(MooerSheepListResponse response, Throwable err) {
        mContext.showLoading(false);
        mContext.myList.onRefreshComplete();
        // Only a failed refresh shows the retry view. A failed later page keeps what is already
        // shown.
        if(isRefresh){
            mContext.constructEmptyView((AbsListView)mContext.myList.getRefreshableView(), null,new MySheetRetryClickListener(this));
        }
    }
    
}
