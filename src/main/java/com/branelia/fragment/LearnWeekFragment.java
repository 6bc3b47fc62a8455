/*
 * Shows the weekly learning report: a title bar with a back button and a rank button above a list
 * backed by LearnWeekAdapter. onViewCreated injects the views, then init sets the title, wires the
 * back and rank listeners and attaches the adapter. loadData then posts LearnWeekLoadRunnable on
 * the fragment's handler, so loading runs as a later message, after onViewCreated has returned.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.LearnweekModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class LearnWeekFragment extends BaseFragment {
    LearnWeekAdapter adapter;
    @ResId(R.id.titlebar_rightimgbtn_oreder150_30_layout)
    private RelativeLayout rankLayout;
    ArrayList<LearnweekModel> weekReports = new ArrayList();
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleView;
    @ResId(R.id.titlebar_rightimgbtn_oreder150_30)
    private ImageView rankButton;
    @ResId(R.id.learnweek_lv)
    ListView learnweekList;

    public static LearnWeekFragment newInstance() {
        return new LearnWeekFragment();
    }

    private void init() {
        titleView.setText("学习周报");
        backButton.setOnClickListener(new LearnWeekBackClickListener(this));
        // The rank button's layout is shown only on this screen, and its image is replaced with
        // learnweek_ssrank_selector.
        rankLayout.setVisibility(View.VISIBLE);
        rankButton.setImageResource(R.drawable.learnweek_ssrank_selector);
        adapter = new LearnWeekAdapter(this, getActivity());
        learnweekList.setAdapter(adapter);
        rankButton.setOnClickListener(new LearnWeekRankClickListener(this));
    }

    private void loadData() {
        // Posting rather than calling directly defers loading until after view setup has finished.
        getHandler().post(new LearnWeekLoadRunnable(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_learnweek, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        init();
        // init must come first so the adapter exists when the load runnable runs.
        loadData();
    }
}
