/*
 * Lets a teacher invite children to a group, choosing from fans and followed accounts shown in a
 * two-page ViewPager. start passes the group id, and onCreate reads it before initView builds both
 * fragments with that id. The two tab layouts and the page change listener each receive this
 * activity, and the search layout has its own click listener. currentPage and the tab text and
 * underline views are package-visible for those same-package listener classes.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.GroupAddAttentionFragment;
import com.branelia.fragment.GroupAddFansFragment;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class GroupInviteChildrenActivity extends BaseFragmentActivity {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleView;

	@ResId(R.id.group_invitesearchlayout)
	private LinearLayout searchLayout;

	// 粉丝
	@ResId(R.id.fans_layout)
	private LinearLayout fansLayout;
	/**
	 * The text and underline of each tab are package-visible so the tab state can be switched from
	 * outside this class.
	 */
	@ResId(R.id.fans_txt)
	TextView fansText;
	@ResId(R.id.fans_bottomview)
	View fansUnderline;

	// 关注
	@ResId(R.id.attention_layout)
	private LinearLayout attentionLayout;
	@ResId(R.id.attention_txt)
	TextView attentionText;
	@ResId(R.id.attention_bottomview)
	View attentionUnderline;

	@ResId(R.id.invite_children_pager)
	ViewPager pager;

	/**
	 * Not assigned in this class, so it starts at 0.
	 */
	int currentPage;

	private InvitePagerAdapter adapter;

	long groupId;

	ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

	private void initView() {
		titleView.setText(getResources().getString(
				R.string.group_invite_children));

		backButton.setOnClickListener(new InviteChildrenBackListener(this));
		searchLayout.setOnClickListener(new SearchChildrenClickListener(this));

		fansLayout.setOnClickListener(new InviteTabClickListener(this));
		attentionLayout.setOnClickListener(new InviteTabOtherClickListener(this));

		// The fragments are created with groupId, so it must be read from the intent before
		// initView. Page 0 is fans and page 1 is attention, matching the tab order.
		fragments.add(GroupAddFansFragment.newInstance(groupId));
		fragments.add(GroupAddAttentionFragment.newInstance(groupId));
		adapter = new InvitePagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		
		pager.setOnPageChangeListener(new InvitePageChangeListener(this));
	}

	public static void start(Context cxt, long groupId) {
		Intent intent = new Intent(cxt, GroupInviteChildrenActivity.class);
		intent.putExtra("group_id", groupId);
		ViewEffectUtils.startActivityWithAnimation(cxt, intent,
				Direction.HORIZONTAL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_invitechildren);
		Injector.inject(this);
		Intent intent = getIntent();
		// Stays 0 when the intent has no extras or no "group_id".
		if (intent.getExtras() != null)
			groupId = intent.getLongExtra("group_id", 0);
		initView();
	}
}
