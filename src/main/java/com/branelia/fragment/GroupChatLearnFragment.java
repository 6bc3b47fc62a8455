/*
 * Shows a group's homework list in a pull-to-refresh list, loads it page by page through GroupApi,
 * and lets the user add or remove homework. onViewCreated registers the data observer for
 * automatic unregistering, injects the views, reads the group id from the arguments, and then
 * calls init. init wires the add button, the adapter and the refresh listener, and then requests
 * page 1. Replies come back through listener objects that hold this fragment. The size of
 * learnModels decides which page is requested next.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.ResultListener;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupChatLearnModel;
import com.branelia.network.model.RoleModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class GroupChatLearnFragment extends BaseFragment {
    GroupChatLearnAdapter adapter;
    ArrayList<GroupChatLearnModel> learnModels = new ArrayList();
    @ResId(R.id.group_chatlearn_addhomework)
    ImageView addHomeworkButton;
    @ResId(R.id.group_chatlearn_lv)
    PullToRefreshListView learnListView;
    RoleModel roleModel;
    long groupId;
    /**
     * Registered in onViewCreated through addAutoUnregisterObserver, so it is unregistered along
     * with the fragment.
     */
    private ResultListener dataObserver = new GroupChatLearnObserver(this);

    public static GroupChatLearnFragment newInstance(long groupId) {
        GroupChatLearnFragment fragment = new GroupChatLearnFragment();
        Bundle bundle = new Bundle();
        // The "group_id" key must match the one read in onViewCreated.
        bundle.putLong("group_id",groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void init() {
        addHomeworkButton.setOnClickListener(new AddHomeworkClickListener(this));
        adapter = new GroupChatLearnAdapter(this, this.getActivity());
        learnListView.setAdapter(adapter);
        learnListView.setOnRefreshListener(new GroupChatLearnRefreshListener(this));
        loadData(true);
    }

    /**
     * With isReloadAll true, page 1 is requested. Otherwise the page comes from the loaded item
     * count. The flag is passed on to HomeworkListListener along with the reply.
     */
    void loadData(boolean isReloadAll) {
        int index = 1;
        if(!isReloadAll) {
            // next page number derived from the number of loaded items (page size 10)
            index = learnModels.size();
            // With 20 items this gives 20 / 10 + 1 + 0 = 3. With 15 items it gives 1 + 1 + 1 = 3.
            index = index / 10 + 1 +(index % 10 > 0 ? 1 : 0);
        }
        showLoading(true);
        GroupApi.getGroupHomeworkList(index, 10, groupId, new HomeworkListListener(this,isReloadAll));
    }

    /**
     * Sends a request to remove the given homework from the group. The loading indicator is shown
     * before the request goes out.
     */
    final void removeHomework(long homeworkId) {
        showLoading(true);
        GroupApi.removeGroupHomework(homeworkId, new RemoveHomeworkListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_learn, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addAutoUnregisterObserver(dataObserver);
        // Must run before init, which uses the injected button and list.
        Injector.inject(this, view);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // With no arguments, groupId keeps its default of 0.
            groupId = bundle.getLong("group_id");
        }
        init();

    }
}
