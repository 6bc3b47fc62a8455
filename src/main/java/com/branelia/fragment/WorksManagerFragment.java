/*
 * Hosts two tabs, published and unpublished works, under a title bar whose back button closes the
 * fragment. After view injection, setupFragments pairs each tab view with a child fragment in a
 * FragmentTabController that uses worksfragment_layout. Each tab change is sent to selectTab,
 * which restyles the tab headers.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.FragmentTabController;
import com.branelia.adapter.OnTabSelectedListener;
import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class WorksManagerFragment extends BaseFragment {

    @ResId(R.id.titlebar_title)
    private TextView titlebarTitle;
    @ResId(R.id.titlebar_back)
    private ImageView titlebarBack;
    @ResId(R.id.publishlayout)
    private RelativeLayout publishLayout;
    @ResId(R.id.unpublishlayout)
    private RelativeLayout unpublishLayout;
    @ResId(R.id.workspublish)
    private TextView publishText;
    @ResId(R.id.worksunpublish)
    private TextView unpublishText;
    @ResId(R.id.publishline)
    private View publishLine;
    @ResId(R.id.unpublishline)
    private View unpublishLine;

    private FragmentTabController pagerAdapter;
    /**
     * fragments and tabViews are parallel lists: index i in one belongs with index i in the other,
     * so index 0 is published and 1 is unpublished.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private ArrayList<View> tabViews = new ArrayList<View>();

    private void setupFragments(){
        titlebarTitle.setText(R.string.works_share);
        titlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf(0);
            }
        });

        // Both lists are cleared first so that a second onViewCreated on the same instance does
        // not add a second pair of tabs.
        tabViews.clear();
        fragments.clear();
        tabViews.add(publishLayout);
        tabViews.add(unpublishLayout);

        PublishWorksFragment frag1 = new PublishWorksFragment();
        UnpublishWorksFragment frag2 = new UnpublishWorksFragment();

        fragments.add(frag1);
        fragments.add(frag2);

        // The controller is built only after both lists are filled, because it receives them here.
        pagerAdapter = new FragmentTabController(getParentActivity(), fragments, R.id.worksfragment_layout, tabViews, 0);
        pagerAdapter.setListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                selectTab(index);
            }
        });
    }

    /**
     * Index 1 highlights the unpublished tab. Any other index, including out-of-range ones,
     * highlights the published tab. The other header turns gray01 and its underline is hidden.
     */
    public void selectTab(int index){
        if(index == 1){
            publishText.setTextColor(getResources().getColor(R.color.gray01));
            publishLine.setVisibility(View.INVISIBLE);
            unpublishText.setTextColor(getResources().getColor(R.color.parentmode_btn_title));
            unpublishLine.setVisibility(View.VISIBLE);
        }else{
            unpublishText.setTextColor(getResources().getColor(R.color.gray01));
            unpublishLine.setVisibility(View.INVISIBLE);
            publishText.setTextColor(getResources().getColor(R.color.parentmode_btn_title));
            publishLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_worksmanager, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        // setupFragments must run after Injector.inject because it reads the injected title, tab
        // and line views.
        setupFragments();
    }
}
