/*
 * Switches between a fixed list of fragments shown in one container, driven by clicks on a
 * parallel list of tab views. The constructor adds only the starting fragment. showTab adds the
 * target fragment the first time it is chosen, calls the pause and resume hooks directly, hides
 * every fragment except the target and records the previous index. Tab i maps to fragment i, so
 * both lists must line up by index.
 */
package com.branelia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.ui.BaseFragment;

import java.util.List;

/**
 *
 * @discription 控制tab选择的fragment
 */
public class FragmentTabController implements View.OnClickListener{
    /**
     * Only the value 1 turns on the click reports in onClick; the default of -1 leaves them off.
     */
    private int analyticsType = -1;
    private FragmentActivity activity;    //上下文
    private List<BaseFragment> fragments; //fragment列表
    private int containerId;              //fragment容器
    private List<View> tabViews;          //tab列表
    private OnTabSelectedListener listener;//tab选中监听器
    private int currentIndex;             //当前显示页
    /**
     * Index that was showing before the latest switch, stored by switchTo.
     */
    private int state;                    //切换前显示的页

    /**
     * 构造方法
     * @param activity
     * @param fragments
     * @param containerId
     * @param tabs
     * @param currentIndex
     */
    public FragmentTabController(FragmentActivity activity, List<BaseFragment> fragments,
            int containerId, List<View> tabs, int currentIndex) {
        this.fragments = fragments;
        this.activity = activity;
        this.containerId = containerId;
        this.tabViews = tabs;
        this.currentIndex = currentIndex;

        // Adds only the initial fragment; showTab adds each of the others when it is first
        // selected.
        FragmentTransaction trans = beginTransaction();
        trans.add(containerId, fragments.get(currentIndex));
        trans.commit();

        // Every tab sends its clicks to onClick, which finds the tab by view id.
        for (int i = 0; i < this.tabViews.size(); i++) {
            View tab = tabs.get(i);
                tab.setOnClickListener(this);
        }


    }

    private FragmentTransaction beginTransaction() {
        return activity.getSupportFragmentManager()
                .beginTransaction();
    }

    /**
     * 隐藏或显示当前页
     * @param position
     */
    private void switchTo(int position) {
        // Each fragment gets its own transaction, committed with state loss allowed, so the show
        // and hide calls do not throw after the activity has saved its state.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment ft = fragments.get(i);
            FragmentTransaction trans = beginTransaction();
            if (position == i) {
                trans.show(ft);
            } else {
                trans.hide(ft);
            }
            trans.commitAllowingStateLoss();
        }
        // Records the outgoing index before currentIndex moves to the new position.
        setState(currentIndex);
        currentIndex = position;
    }

    /**
     * 获得当前页
     * @return
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public void setAnalyticsType(int type) {
        this.analyticsType = type;
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置当前显示页
     * @param frPos
     */
    public void showTab(int frPos) {
        Fragment fr = fragments.get(frPos);
        FragmentTransaction trans = beginTransaction();
        // These are direct method calls on the fragments, not lifecycle changes driven by the
        // fragment manager.
        getCurrentFragment().onPause();// 暂停当前tab
        if (fr.isAdded()) {
            fr.onResume();// 启动目标tab的onResume()
        } else {
            trans.add(containerId, fr);
        }

        switchTo(frPos);
        // The transaction that adds a new fragment is committed after switchTo has committed its
        // show and hide transactions.
        trans.commitAllowingStateLoss();
        if (listener != null) {
            listener.onTabSelected(frPos);
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onClick(View v) { // 点击事件监听
        // 遍历tab控件跟点下去的控件的id进行比较，相同就是当前tab
        for (int i = 0; i < tabViews.size(); i++) {
            // Tabs are matched by view id and the loop does not stop at the first match, so tabs
            // sharing an id each trigger showTab.
            if (v.getId() == tabViews.get(i).getId()) {
                showTab(i);
                // With analyticsType 1, tab 0 reports actionParam131 and tab 1 reports
                // actionParam132; other tabs report nothing.
                if(analyticsType == 1){
                    if(i==0){
                        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam131);
                    }
                    if(i==1){
                        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam132);
                    }
                }
            }
        }
    }

}
