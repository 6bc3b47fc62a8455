/*
 * Hosts a group's chat page and its learning page in a ViewPager switched by two tab buttons.
 * onCreate registers three observers for automatic unregistering, injects the views, reads the
 * GroupModel from the intent, sets the page name from the group id, and calls initView. initView
 * builds both fragments only when a group model was passed, then wires the tabs, the title bar
 * buttons and the pager. While the first page is showing, dispatchTouchEvent passes every touch to
 * the chat fragment before the normal dispatch.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.GroupChatFragment;
import com.branelia.fragment.GroupChatLearnFragment;
import com.branelia.network.model.GroupModel;
import com.branelia.listener.BooleanListener;
import com.branelia.observer.ChatMessageObserver;
import com.branelia.listener.GroupModelListener;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class GroupChatActivity extends BaseFragmentActivity {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	
	@ResId(R.id.titlebar_title)
	TextView titleView;
	
	@ResId(R.id.titlebar_rightimgbtn)
	private ImageView rightButton;
	
	@ResId(R.id.group_chat_pager)
	ViewPager pager;
	
	@ResId(R.id.group_chat_btn)
	ImageView chatButton;
	
	@ResId(R.id.group_chat_learn_btn)
	ImageView learnButton;
	
	GroupModel groupModel;
	
	/**
	 * When a group model exists, index 0 holds the chat fragment and index 1 the learn fragment.
	 * Without a model the list stays empty.
	 */
	ArrayList<BaseFragment> fragments=new ArrayList<BaseFragment>();
	
	private void initView(){
		if(groupModel!=null){
			fragments.add(GroupChatFragment.newInstance(groupModel.groupId));
			fragments.add(GroupChatLearnFragment.newInstance(groupModel.groupId));
			// The title uses the group name from the passed model.
			titleView.setText(groupModel.groupname);
		}
		chatButton.setOnClickListener(new ChatTabClickListener(this));
		learnButton.setOnClickListener(new ChatLearnTabClickListener(this));
		// 右上角
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.register_hint_group);
		rightButton.setOnClickListener(new GroupSpaceClickListener(this));
		
		backButton.setOnClickListener(new FinishClickListener(this));
		// The adapter and page listener receive this activity and use it to reach the shared
		// fragments list.
		pager.setAdapter(new GroupChatPagerAdapter(this,getSupportFragmentManager()));
		pager.setOnPageChangeListener(new GroupChatPageChangeListener(this));
	}
	
	public static void start(Context cxt, GroupModel groupModel) {
		Intent intent = new Intent(cxt, GroupChatActivity.class);
		intent.putExtra("group_model", groupModel);
		ViewEffectUtils.startActivityWithAnimation(cxt, intent,
				Direction.HORIZONTAL);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		// Touches are forwarded only while page 0 is current. This relies on the fragments having
		// been added, which happens only when groupModel is non-null.
		if(pager!=null&&pager.getCurrentItem()==0){
			if(fragments.get(0)!=null&&fragments.get(0) instanceof GroupChatFragment){
				((GroupChatFragment)fragments.get(0)).handleTouchEvent(ev);
			}
		}
		// The chat fragment sees the event first, but normal dispatch still runs and decides the
		// return value.
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * These observers are created with the activity and registered in onCreate before the content
	 * view is set.
	 */
	private ChatMessageObserver chatObserver=new ChatTabSelectListener(this);
	
	private BooleanListener groupObserver=new CloseActivityListener(this);
	
	
	GroupModelListener messageObserver=new GroupNameUpdateListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addAutoUnregisterObserver(chatObserver);
		addAutoUnregisterObserver(groupObserver);
		addAutoUnregisterObserver(messageObserver);
		setContentView(R.layout.activity_group_chat);
		Injector.inject(this);
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			groupModel=(GroupModel) intent.getSerializableExtra("group_model");
			// The page name is "xz_" followed by the group id.
			setPageName("xz"+"_"+groupModel.groupId);
			jhPage();
		}
		// initView runs even without extras, in which case the pager has no fragments and the
		// title stays unset.
		initView();
	}
	
}
