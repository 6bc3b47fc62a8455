/*
 * Shows a paged, pull-to-refresh list of works rankings over a background taken from the "extra0"
 * argument. loadRank works out the page, guards against overlapping requests with isLoading, and
 * passes the page and flags to RankLoadCallback. When the page becomes visible, a rank popup is
 * shown and a page view is reported, only if the stored day value is older.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.RankApi;
import com.branelia.network.model.HDRankModel;
import com.branelia.utility.DateUtils;
import com.branelia.widget.RankPopupWindow;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class WorksRankFragment extends BaseFragment {

    @ResId(R.id.medalranklist)
    PullToRefreshListView rankList;
    @ResId(R.id.myrank)
    TextView myRankText;
    @ResId(R.id.bg)
    private RelativeLayout background;

    RankListAdapter adapter;
    ArrayList<HDRankModel> rankModels = new ArrayList<HDRankModel>();
    /**
     * isLoading blocks a second request while one is running. canLoadMore stops load-more requests
     * that do not show loading, until a refresh sets it back to true.
     */
    boolean isLoading = false;
    boolean canLoadMore = true;

    private void setupList(){
        adapter = new RankListAdapter(this);
        rankList.setAdapter(adapter);
        rankList.setOnRefreshListener(new WorksRankRefreshListener(this));
        rankList.setOnScrollListener(new GyListScrollListener(10, new WorksRankLoadMoreTask(this)));
    }

    final void loadRank(final boolean refresh, final boolean showLoading){
        if(isLoading)
            return;
        isLoading = true;

        if(refresh)
            canLoadMore = true;

        // A request that neither shows loading nor may load more is dropped, and isLoading is
        // cleared again so later calls are not blocked.
        if(!(showLoading || canLoadMore)){
            isLoading = false;
            return;
        }

        final int page;
        if(refresh)
            page = 1;
        else{
            // The page size of 10 matches the request below. For example, 20 loaded rows give 20 /
            // 10 + 1 + 0 = 3, and 25 rows give 2 + 1 + 1 = 4.
            page = rankModels.size() / 10 + 1 + ((rankModels.size() % 10 > 0) ? 1 : 0);
        }

        if(showLoading)
            showLoading(true);
        RankApi.getRankList(2, page, 10, new RankLoadCallback(this, showLoading, refresh, page));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_worksrank, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        background.setBackgroundResource(getArguments().getInt("extra0"));
        setupList();
        loadRank(true, true);
        // a page made visible before it was attached shows its popup now
        if (getUserVisibleHint())
            setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null){
            int last_days = SharedPreferencesUtils.getInt("week_works", -1);
            int cur_days = DateUtils.getCurrentDays();

            // With no stored value, last_days is -1. After the popup is shown the current value is
            // stored, so another call that returns the same value shows nothing.
            if(cur_days > last_days){
                RankPopupWindow popupwindow = new RankPopupWindow(getActivity(),2);
                popupwindow.showAtLocation(getActivity().getWindow().getDecorView()
                        .getRootView(), Gravity.NO_GRAVITY, 0, 0);
                SharedPreferencesUtils.putInt("week_works", DateUtils.getCurrentDays());
                StatsReporter.getInstance().reportPageView((BaseFragmentActivity)getActivity(),StatsKeys.zpKey,"作品榜");
            }
        }
    }
}
