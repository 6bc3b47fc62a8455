/*
 * Lets the user pick one of their works and send it, either to a single recipient given by index
 * or to a group given by group_id. onCreate reads the extras, wires the list, clears the selection
 * and loads the first page. The refresh listener, adapter and callbacks are built with this
 * activity, from which they can reach works, selectedWork and loadWorks. selectWork keeps the send
 * button image in step with whether a work is chosen.
 */
package com.branelia.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.api.MessageRequest;
import com.branelia.network.api.MixvideoListApi;
import com.branelia.network.model.WorksModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class SelectWorkActivity extends BaseFragmentActivity {
	
	@ResId(R.id.titlebar_left_btn)
	private ImageView backButton;
	@ResId(R.id.btn_send)
	private ImageView sendButton;
	
	@ResId(R.id.listview)
	PullToRefreshListView workListView;
	
	WorkListAdapter workAdapter;
	int index;
	long groupId;
	
	ArrayList<WorksModel> works = new ArrayList<WorksModel>();
	
	
	WorksModel selectedWork = null;
	
	private void initViews(){
		
		backButton.setOnClickListener(new SelectWorkCloseListener(this));
		workListView.setOnRefreshListener(new WorkListRefreshListener(this));
		workAdapter = new WorkListAdapter(this);
		workListView.setAdapter(workAdapter);
		sendButton.setOnClickListener(new WorkConfirmListener(this));
		selectWork(null);
	}
	
	
	public static void startWithExtra(Activity activity, int index, int requestCode) {
		Intent intent = new Intent(activity, SelectWorkActivity.class);
		intent.putExtra("extra0", index);
		ViewEffectUtils.startActivityWithAnimation(activity, intent,requestCode,
				Direction.HORIZONTAL);
	}
	/**
	 * Stores only group_id; onCreate then leaves index at its default 0.
	 */
	public static void startWithGroup(Activity activity, long group_id, int requestCode) {
		Intent intent = new Intent(activity, SelectWorkActivity.class);
		intent.putExtra("group_id", group_id);
		ViewEffectUtils.startActivityWithAnimation(activity, intent,requestCode,
				Direction.HORIZONTAL);
	}
	
	/**
	 * Null clears the choice and shows the disabled send image. The adapter is refreshed so the
	 * rows redraw their selected state.
	 */
	void selectWork(WorksModel work){
		selectedWork = work;
		sendButton.setImageResource(selectedWork==null?R.drawable.select_work_send_disable:R.drawable.select_work_send_selector);
		workAdapter.notifyDataSetChanged();
	}
	
	
	void loadWorks(boolean needLoading){
		
		if (needLoading)
			showLoading(true);

		// A full reload asks for page 1. Otherwise the page is derived from rows held, in pages of
		// 10: 20 rows give 1 + 2 + 0 = 3, and 25 rows give 1 + 2 + 1 = 4.
		int page = 1;
		if (!needLoading) {
			int itemCount = workAdapter.getCount();
			page = 1 + itemCount / 10
					+ (itemCount % 10 > 0 ? 1 : 0);
		}
		// needLoading and the chosen page are passed to WorksCallback along with the results.
		MixvideoListApi.getMixvideoList(page, 10,new WorksCallback(
				this,needLoading,page));
	}

	
	final void loadPageOfWorks(){
		showLoading(true);
		// Dereferences selectedWork, so a work must be selected before this is called.
		MessageRequest.sendMessage(index, 5, selectedWork.mixvideoId, null, new SelectWorkSubmitCallback(this));
	}
	
	final void loadGroupWorks(){
		showLoading(true);
		// Same send as loadPageOfWorks but addressed by groupId, and it likewise needs
		// selectedWork set.
		GroupApi.sendGroupMessage(groupId, 5, selectedWork.mixvideoId, null, new SaveResultCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_select_work);
		Injector.inject(this);
		Intent intent = getIntent();
		// Both extras are read whenever any extra is present; a missing one defaults to 0.
		if (intent.getExtras() != null) {
			index = intent.getIntExtra("extra0", 0);
			groupId = intent.getLongExtra("group_id", 0);
		}
		initViews();
		
		// The first load shows the loading indicator and asks for page 1.
		loadWorks(true);
	}
}
