/*
 * Shows four ranking pages in a pager, with a row of image tabs above it. initViews creates the
 * medal, works, endurance and military fragments, each given its background drawable under
 * "extra0", and wires up RankPagerAdapter, RankPageChangeListener and one RankTabClickListener per
 * tab. selectTab swaps each tab between its focus image and its plain image. onResume jumps to the
 * page in "push_page" when the "push" extra equals "push" or "SignJumpRank" is true.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.analytics.StatsKeys;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.EnduranceRankFragment;
import com.branelia.fragment.MedalRankFragment;
import com.branelia.fragment.MilitaryRankFragment;
import com.branelia.fragment.WorksRankFragment;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.GyViewPager;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class RankActivity extends BaseFragmentActivity {

	@ResId(R.id.backtohome)
	private ImageView backButton;

	@ResId(R.id.rank_tab1)
	private ImageView tab1;

	@ResId(R.id.rank_tab2)
	private ImageView tab2;

	@ResId(R.id.rank_tab3)
	private ImageView tab3;

	@ResId(R.id.rank_tab4)
	private ImageView tab4;

	@ResId(R.id.rank_tab_focus)
	ImageView focusTab;

	@ResId(R.id.tab_layout1)
	RelativeLayout tabLayout;

	@ResId(R.id.rankpager)
	GyViewPager pager;

	private RankPagerAdapter pagerAdapter;

	/**
	 * Tab images in page order, so tab i pairs with fragments element i.
	 */
	ArrayList<ImageView> tabViews = new ArrayList<ImageView>();

	ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

	/**
	 * One background per page, in the same order as fragments.
	 */
	private int[] backgrounds = new int[] { R.drawable.rank_bg_1, R.drawable.rank_bg_2, R.drawable.rank_bg_3, R.drawable.rank_bg_4 };

	private void initViews() {
		backButton.setOnClickListener(new RankCloseListener(this));

		tabViews.add(tab1);
		tabViews.add(tab2);
		tabViews.add(tab3);
		tabViews.add(tab4);

		MedalRankFragment medalRankFragment = new MedalRankFragment();
		Bundle b = new Bundle();
		b.putInt("extra0", backgrounds[0]);
		medalRankFragment.setArguments(b);

		WorksRankFragment f = new WorksRankFragment();
		b = new Bundle();
		b.putInt("extra0", backgrounds[1]);
		f.setArguments(b);

		EnduranceRankFragment fff = new EnduranceRankFragment();
		b = new Bundle();
		b.putInt("extra0", backgrounds[2]);
		fff.setArguments(b);

		MilitaryRankFragment ffff = new MilitaryRankFragment();
		b = new Bundle();
		b.putInt("extra0", backgrounds[3]);
		ffff.setArguments(b);

		fragments.add(medalRankFragment);
		fragments.add(f);
		fragments.add(fff);
		fragments.add(ffff);

		pagerAdapter = new RankPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		
		// With four pages, a limit of 4 keeps every created page fragment alive, so switching tabs
		// does not rebuild them.
		pager.setOffscreenPageLimit(4);
		pager.setOnPageChangeListener(new RankPageChangeListener(this));

		for (int i = 0; i < tabViews.size(); i++) {
			ImageView t = tabViews.get(i);
			t.setOnClickListener(new RankTabClickListener(this, t));
		}

		selectTab(0);
	}

	/**
	 * Highlights only the tab at pos; a pos outside 0 to 3 leaves every tab unfocused.
	 */
	void selectTab(int pos) {
		tab1.setImageResource(pos == 0 ? R.drawable.rank_tab1_focus : R.drawable.rank_tab1);
		tab2.setImageResource(pos == 1 ? R.drawable.rank_tab2_focus : R.drawable.rank_tab2);
		tab3.setImageResource(pos == 2 ? R.drawable.rank_tab3_focus : R.drawable.rank_tab3);
		tab4.setImageResource(pos == 3 ? R.drawable.rank_tab4_focus : R.drawable.rank_tab4);
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, RankActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	@Override
	public String getPageName() {
		return StatsKeys.rankKey;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		Injector.inject(this);
		initViews();
	}
	
	/**
	 * Runs on every resume, so while the intent keeps these extras the pager is moved back to
	 * push_page each time, which defaults to page 0.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 默认跳转
		Intent intent = getIntent();
		if(intent.getExtras() != null){
			int pagenum = intent.getIntExtra("push_page",0);
			boolean isRank = intent.getBooleanExtra("SignJumpRank", false);
			if("push".equals(intent.getStringExtra("push")) || isRank){
				pager.setCurrentItem(pagenum);
			}
		}
	}
}
