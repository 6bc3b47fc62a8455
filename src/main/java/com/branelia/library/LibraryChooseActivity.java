/*
 * Shows a library category picker whose colours and controls depend on a stage number passed in
 * the launching intent, then fills a horizontal RecyclerView with class categories. onCreate reads
 * the stage and an optional type id, styles the views and then loads categories. The list is
 * loaded through SceneApi for a logged-in user, or through TouristApi in guest mode. The callbacks
 * for both requests receive this activity and later drive updateLevelImage, findTypeIndex and
 * showVisitorLoginDialog. On stage 0, the back key and touch dispatch share the exitPending flag
 * to make exiting a two-press action.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branelia.AppState;
import com.branelia.adapter.LibraryClassifyAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.AppDataObserver;
import com.branelia.event.EventBus;
import com.branelia.network.api.SceneApi;
import com.branelia.network.api.TouristApi;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class LibraryChooseActivity extends BaseFragmentActivity {
	@ResId(R.id.libchoose_bg_layout)
	private FrameLayout backgroundLayout;
	@ResId(R.id.title_img)
	private ImageView titleImage;
	@ResId(R.id.lib_title_level_img)
	private ImageView levelImage;
	@ResId(R.id.home_btn)
	private Button homeButton;
	@ResId(R.id.all_btn)
	private Button allButton;
	@ResId(R.id.lib_class_listview)
	RecyclerView classListView;

	LibraryClassifyAdapter adapter;
	/**
	 * Indexes the three drawable arrays below, so only 0 to 2 pick a colour theme; 0 also hides
	 * the home and all buttons.
	 */
	int stage = 0;
	/**
	 * Set from the "extra1" intent extra, which start() never puts, so an activity launched
	 * through start() keeps 0 here.
	 */
	private int typeId = 0;
	ArrayList<LibiaryClassModel> classModels = new ArrayList<LibiaryClassModel>();
	
	private int[] bgDrawables = {R.drawable.libchoose_bg_blue,R.drawable.libchoose_bg_green,R.drawable.libchoose_bg_purple};
	private int []titleDrawables = {R.drawable.libchoose_title_blue,R.drawable.libchoose_title_green,R.drawable.libchoose_title_purple};
	private int []homeDrawables = {R.drawable.libchoose_home_green,R.drawable.libchoose_home_green,R.drawable.libchoose_home_purple};
	private int []allDrawables = {R.drawable.libchoose_all_green,R.drawable.libchoose_all_green,R.drawable.libchoose_all_purple};
	
	private AppDataObserver dataObserver = new LibraryChooseFinishListener(this);
	
	private void initViews() {
		updateLevelImage();

		//设置背景颜色
		if (stage >= 0 && stage < bgDrawables.length){
			backgroundLayout.setBackgroundResource(bgDrawables[stage]);
			titleImage.setBackgroundResource(titleDrawables[stage]);
			homeButton.setBackgroundResource(homeDrawables[stage]);
			allButton.setBackgroundResource(allDrawables[stage]);
		} 
		
		if (stage != 0) {
			homeButton.setVisibility(View.VISIBLE);
		} else {
			homeButton.setVisibility(View.GONE);
		}
		
		if(stage != 0) {
			allButton.setVisibility(View.VISIBLE);
		} else {
			allButton.setVisibility(View.GONE);
		}

		homeButton.setOnClickListener(new ChooseCloseClickListener(this));
		allButton.setOnClickListener(new ChooseOpenStoryClickListener(this));

		
		// Must run before loadClasses in onCreate, because the request callbacks are created after
		// the adapter and list manager are in place.
		adapter = new LibraryClassifyAdapter(this);
		adapter.setListener(new ClassItemClickListener(this));
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		classListView.setLayoutManager(layoutManager);
		classListView.setAdapter(adapter);
	}

	public static void start(Context mContext, int stage) {
		Intent intent = new Intent(mContext, LibraryChooseActivity.class);
		intent.putExtra("extra0", stage);
		ViewEffectUtils.startActivityWithAnimation(mContext, intent, Direction.HORIZONTAL);
	}

	
	/**
	 * Only stage 2 shows the level image; it takes coverpathLevel from the class matched by
	 * findTypeIndex, or stays visible without a new image while classModels is empty.
	 */
	final void updateLevelImage() {
		if (stage == 2) {
			levelImage.setVisibility(View.VISIBLE);
			if (classModels != null && classModels.size() > 0) {
				int index = findTypeIndex();
				String path = classModels.get(index).coverpathLevel;
				ImageProxy.displayImage(levelImage, path);
			}
		} else {
			levelImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the position of the class whose typeid equals typeId, falling back to 0 when typeId
	 * is 0, the list is empty or nothing matches; e.g. typeId 7 with typeids [3, 7] gives 1, with
	 * [3, 5] gives 0.
	 */
	final int findTypeIndex() {
		if (classModels != null && classModels.size() > 0 && typeId != 0) {
			for (int i = 0; i < classModels.size(); i++) {
				if (typeId == classModels.get(i).typeid) {
					return i;
				}
			}
		}
		return 0;
	}

	final void loadClasses() {
		// No current user means guest mode, so the tourist login path is used instead of the scene
		// API.
		if (AppState.getInstance().getCurrentUser() == null) {
			fetchClassList();
		} else {
			showLoading(true);
			SceneApi.getLibraryClassList(new ClassListCallback2(this));
		}
	}
	
	//游客模式
	boolean requesting = false;
	private void fetchClassList() {
		// The requesting flag stops a second tourist request from starting while one is already
		// flagged as running.
		if(!requesting) {
			requesting = true;
			showLoading(true);
			// The stored class level is offset by one before sending, so a missing or stored value
			// of 0 requests level 1.
			int classLevel = SharedPreferencesUtils.getInt("app_user_class_level", 0)+1;
			String sex = SharedPreferencesUtils.getString("app_user_sex", getString(R.string.boy));
			TouristApi.touristMode(classLevel, sex, new LoginCallback2(this));
		}
	}

	final void showVisitorLoginDialog() {
		// The dialog's retry button and its cancel action each get their own listener bound to
		// this activity.
		AlertDialogHelper.show(LibraryChooseActivity.this,getString(R.string.notfiy_title),
				getString(R.string.notify_need_vistor_login),
				getString(R.string.notify_try_again),new DialogRetryClickListener(this)).setOnCancelListener(new DialogCancelListener(this));
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch clears a pending exit, so the next back press on stage 0 shows the hint again
		// instead of exiting.
		exitPending = false;
		return super.dispatchTouchEvent(ev);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lib_choose);
		// Injection fills the @ResId view fields, so it must come after setContentView and before
		// initViews touches them.
		Injector.inject(this);
		if (getIntent() != null) {
			stage = getIntent().getIntExtra("extra0", 0);
			typeId = getIntent().getIntExtra("extra1", 0);
		}
		initViews();
		loadClasses();
		addAutoUnregisterObserver(dataObserver);
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		EventBus.unregister(dataObserver);
    }

	boolean exitPending = false;
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean consumed = true;
    	GyLog.d("-----onKeyDown-----");
        // first back press on the top stage only shows a hint; a second one within 3 s exits
        if (keyCode == KeyEvent.KEYCODE_BACK && stage == 0 && !exitPending) {
            exitPending = true;
            // ResetFlagRunnable is posted 3000 ms later with this activity, bounding how long the
            // second press counts.
            getHandler().postDelayed(new ResetFlagRunnable(this),3000);
            showToast(R.string.exit_app);
        } else {
        	consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
