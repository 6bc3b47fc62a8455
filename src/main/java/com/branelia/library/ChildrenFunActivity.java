/*
 * Paged list screen that loads ChildrenFunModel items from TongquApi five at a time. onCreate
 * injects the views, sets up the list and the pull-to-refresh listener, and requests the first
 * page. loadItems uses the loading and hasMore fields to block overlapping requests and stop
 * paging, and those fields stay package-visible for the listener and callback helpers.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.TongquApi;
import com.branelia.network.model.ChildrenFunModel;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ChildrenFunActivity extends BaseFragmentActivity implements View.OnClickListener
{
    @ResId(R.id.titlebar_back) private ImageView backButton;
    @ResId(R.id.titlebar_title) private TextView titleView;
    @ResId(R.id.children_fun_list) PullToRefreshListView listView;

    ChildrenFunAdapter adapter;
    ArrayList<ChildrenFunModel> items = new ArrayList<ChildrenFunModel>();
    /**
     * Set just before a request is sent; while true, loadItems returns without doing anything.
     */
    boolean loading = false;
    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_fun);
        Injector.inject(this);

        initViews();

        loadItems(false);
    }

    /**
     * Formats seconds as minutes:seconds, padding seconds to two digits and minutes to two digits
     * below 10. For example 125 gives 2 and 5, so "2:05" becomes "02:05"; 605 gives "10:05"; 6000
     * gives "100:00" with no extra padding.
     */
    String formatDuration(int durationSecond)
    {
        int minutes = durationSecond / 60;
        int seconds = durationSecond % 60;

        String time = "";
        if(seconds >= 10)
            time = minutes + ":" + seconds;
        else
            time = minutes + ":0" + seconds;

        if(minutes < 10)
            time = "0" + time;

        return time;
    }

    private void initViews()
    {
        titleView.setText("小熊维尼系列");
        backButton.setOnClickListener(this);
        // Records a page view under p17Key along with the reporter's current page.
        StatsReporter.getInstance().reportPageView(this, StatsKeys.p17Key, StatsReporter.getInstance().currentPage);
        adapter = new ChildrenFunAdapter(this, this);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new ChildrenFunRefreshListener(this));
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ChildrenFunActivity.class);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
    }

    /**
     * Does nothing while a request is in flight. A refresh resets hasMore and asks for page 1.
     * Otherwise the page is items.size() / 5 + 1: 10 items give page 3, and 12 items also give
     * page 3. When no more pages remain, a "no more" toast appears and LoadRetryTask is posted
     * after 100 ms instead of a request.
     */
    void loadItems(boolean refresh)
    {
        if(loading)
            return;
        if(refresh)
            hasMore = true;
        if(!hasMore)
        {
            showToast(getString(R.string.nomore));
            getHandler().postDelayed(new LoadRetryTask(this), 100);
            return;
        }
        int pageIndex = refresh ? 1 : items.size()/5 + 1;
        showLoading(true);
        loading = true;
        TongquApi.getTongquContentList(pageIndex, 5, new ChildrenFunLoadCallback(this, refresh));
    }

    /**
     * Only the back button is handled; it closes the screen.
     */
    @Override
    public void onClick(View v)
    {
        if(v==backButton)
        {
            finish();
        }
    }

}
