/*
 * Lists the user's groups in a pull-to-refresh list, with a title bar holding a back button and a
 * create-group button, and loads pages through GroupApi.getAllGroupMessageList. The five observer
 * fields are registered for automatic unregistering in onViewCreated, so group, chat, member,
 * invite and quit events reach this fragment while it lives. init reports a page view, fills the
 * title bar, wires the adapter and refresh listener, and requests page 1. If the fragment was
 * created with the "create_group" tag, CreateGroupRunnable is posted 800 ms later.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.listener.BooleanListener;
import com.branelia.event.EventListener;
import com.branelia.listener.GroupMemberListener;
import com.branelia.listener.GroupModelListener;
import com.branelia.event.ReportFlag;
import com.branelia.network.api.GroupApi;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GroupFragment extends BaseFragment {
    GroupListAdapter adapter;
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_rightbtn)
    private TextView rightButton;
    @ResId(R.id.titlebar_title)
    private TextView titleView;
    @ResId(R.id.group_lv)
    PullToRefreshListView groupListView;
    private EventListener groupObserver = new GroupEventObserver(this);
    private GroupModelListener chatObserver = new GroupChatObserver(this);
    private GroupMemberListener memberObserver = new GroupMemberObserver(this);
    private BooleanListener inviteObserver = new GroupInviteObserver(this);
    /**
     * Each observer holds this fragment and is passed to addAutoUnregisterObserver in
     * onViewCreated.
     */
    private ReportFlag quitObserver = new GroupQuitObserver(this);

    public static GroupFragment newInstance(String tag) {
        GroupFragment fragment = new GroupFragment();
        Bundle bundle = new Bundle();
        // The "tag" key must match the one read in onViewCreated.
        bundle.putString("tag",tag);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void init() {
        // Casts the host activity to BaseFragmentActivity, so this fragment must be hosted by one.
        StatsReporter.getInstance().reportPageView((BaseFragmentActivity)this.getActivity(), StatsKeys.GROUP_PAGE, "");
        rightButton.setVisibility(View.VISIBLE);
        titleView.setText(this.getResources().getString(R.string.group_ring));
        rightButton.setText(this.getResources().getString(R.string.group_create));
        backButton.setOnClickListener(new GroupBackClickListener(this));
        rightButton.setOnClickListener(new CreateGroupClickListener(this));
        adapter = new GroupListAdapter(this, this.getActivity());
        groupListView.setAdapter(adapter);
        groupListView.setOnRefreshListener(new GroupRefreshListener(this));
        loadData(true);
    }

    /**
     * Page 1 on a full reload. Otherwise the next page is derived from the adapter's item count,
     * so this must only run after init has created the adapter.
     */
    void loadData(boolean isReloadAll) {
        int index = 1;
        if(!isReloadAll) {
            // next page number derived from the number of loaded items (page size 10)
            index = adapter.getData().size();
            // With 30 groups loaded: 30 / 10 + 1 + 0 = 4. With 25: 2 + 1 + 1 = 4.
            index = index / 10 + 1 +(index % 10 > 0 ? 1 : 0);
        }
        this.showLoading(true);
        GroupApi.getAllGroupMessageList(index, 10, new GroupListListener(this, isReloadAll));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be injected before init touches the title bar and list.
        Injector.inject(this, view);
        addAutoUnregisterObserver(chatObserver);
        addAutoUnregisterObserver(memberObserver);
        addAutoUnregisterObserver(groupObserver);
        addAutoUnregisterObserver(inviteObserver);
        addAutoUnregisterObserver(quitObserver);
        init();
        // The tag is read after init, so the list and adapter exist before the delayed create
        // action runs.
        Bundle bundle = getArguments();
        if(bundle != null){
            String tag=bundle.getString("tag");
            if("create_group".equals(tag)){
                // The 800 ms delay is posted on the fragment's handler, after the first list
                // request has been sent.
                getHandler().postDelayed(new CreateGroupRunnable(this),800);
            }
        }

    }
}
