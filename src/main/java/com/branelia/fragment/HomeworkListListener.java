/*
 * Applies one homework-list reply to GroupChatLearnFragment. Both outcomes stop the loading view
 * and the pull spinner. Only a successful reply updates the role, the add button and learnModels
 * before the adapter is told to redraw.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GroupChatLearnResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * One page of the group's homework. The reply also carries the child's role in the group: only
 * the creator and managers (role above 0) may add homework.
 */
class HomeworkListListener extends HttpCallback<GroupChatLearnResponse> {
    final GroupChatLearnFragment fragment;
    final boolean isReloadAll;

    HomeworkListListener(GroupChatLearnFragment fragment, boolean isReloadAll) {
        this.fragment = fragment;
        this.isReloadAll = isReloadAll;
    }

    @Override
    public void onSuccess(GroupChatLearnResponse response) {
        fragment.showLoading(false);
        fragment.learnListView.onRefreshComplete();
        if (response.isSuccess()) {
            // Replaced on each successful page, next pages included; the adapter's delete buttons
            // read it too, so the notifyDataSetChanged below refreshes them as well.
            fragment.roleModel = response.role;
            fragment.addHomeworkButton.setVisibility(
                    fragment.roleModel != null && fragment.roleModel.role > 0 ? View.VISIBLE : View.GONE);
            if (isReloadAll) {
                fragment.learnModels.clear();
            }
            // There are three cases: rows are appended; an empty reload shows the no-homework
            // empty view; an empty next page only shows a toast that nothing more is left.
            if (response.list != null && response.list.size() > 0) {
                fragment.learnModels.addAll(response.list);
            } else if (isReloadAll) {
                fragment.constructEmptyView((AbsListView) fragment.learnListView.getRefreshableView(),
                        fragment.getString(R.string.group_no_homework), null);
            } else {
                fragment.showToast(R.string.network_no_more_data);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(GroupChatLearnResponse response, Throwable e) {
        fragment.showLoading(false);
        fragment.learnListView.onRefreshComplete();
    }
}
