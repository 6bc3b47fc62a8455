/*
 * Runs the home screen: it loads the user, the class list, the scene sorts and rank info through
 * asynchronous API calls, then fills the header, a progress bar and a carousel of scenes. Network
 * results and UI events arrive through separate listener and callback objects, each created with a
 * reference to this activity. The centred scene is saved to LibiaryCacheManager on pause and
 * checked on resume, so the screen either re-centres on the saved scene or reloads when the class
 * type has changed. It also hosts the frog game fragment and the speech recognition overlay used
 * while that game runs.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.BraneliaApp;
import com.branelia.activity.RecognizeSpeechActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.fragment.HDFrogEventFragment;
import com.branelia.fragment.RecognizeBaseFragment;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.api.AnnouncementRequest;
import com.branelia.network.api.SceneApi;
import com.branelia.network.api.SignRequest;
import com.branelia.network.api.TouristApi;
import com.branelia.network.api.UserInfoApi;
import com.branelia.network.model.AnnounceModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.model.MilitaryRankModel;
import com.branelia.network.model.SceneSortModel;
import com.branelia.network.response.MilitaryRankResponse;
import com.branelia.upload.UploadTaskManager;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.utility.AnimationHelper;
import com.branelia.utility.DateUtils;
import com.branelia.utility.FileUtils;
import com.branelia.utility.LaunchUtils;
import com.branelia.utility.ResourceUtils;
import com.branelia.widget.DialogUpdateMilitary;
import com.branelia.widget.UpdatePopupWindow;
import com.branelia.widget.bookcarouse.BookCarouseAdapter;
import com.branelia.widget.bookcarouse.GyBookCarouselView;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class NewMainActivity extends RecognizeSpeechActivity {
	@ResId(R.id.home_sign)
	ImageView homeSignImg;
	@ResId(R.id.home_sign_txt)
	TextView homeSignText;
	@ResId(R.id.recognize_layout)
	private View recognizeLayout;//语音识别动画
	@ResId(R.id.bookCarouse)
	private GyBookCarouselView bookCarousel;//课程列表
	private BookCarouseAdapter bookCarouselAdapter;//课程列表适配器
	
	AnnounceModel announce;
	@ResId(R.id.main_guide_img)
	ImageView mainGuideImg;//新手引导
	
	@ResId(R.id.checkbox)
	private CheckBox showUnpublishCheckBox;//是否显示未发布内容
	
	@ResId(R.id.frog_blink_btn)
	ImageView frogBlinkBtn;//青蛙眨眼
	@ResId(R.id.frog_event_notify)
	ImageView frogEventNotify;
	
	
	@ResId(R.id.mainusername)
	private TextView mainUsername;//儿童名称
	@ResId(R.id.mainuserguabi)
	private TextView mainUserGuabiText;//儿童呱币
	
	@ResId(R.id.touserlayout)
	private View toUserLayout;
	
	@ResId(R.id.medal_level_img)
	private ImageView medalLevelImg;//儿童军衔
	@ResId(R.id.medal_level_txt)
	private TextView medalLevelTxt;//儿童军衔
	@ResId(R.id.level_growup_anim_img)
	ImageView levelGrowupAnimImg;
	@ResId(R.id.growup_value_txt)
	private TextView growupValueTxt;//军衔值
	
	
	@ResId(R.id.vip_notice_txt)
	private TextView vipNoticeTxt;//VIP提示
	
	@ResId(R.id.childrenavatar)
	private ImageView childrenAvatar;//儿童头像
	@ResId(R.id.vip_avatar)
	private ImageView vipAvatar;//VIP儿童头像
	@ResId(R.id.crown)
	private ImageView crownImg;//VIP皇冠
	@ResId(R.id.vip_usericon_layout)
	private RelativeLayout vipUsericonLayout;
	
	@ResId(R.id.mainbtnmore)
	ImageView mainBtnMoreImg;//导航更多
	
	@ResId(R.id.menulayoutline)
	View menuLayoutLine;
	@ResId(R.id.menulayout)
	LinearLayout menuLayout;
	/**
	 * Full width of the navigation menu, read from its layout params the first time toggleMenu
	 * runs and reused as the target width for every later open animation.
	 */
	private int menuWidth;
	
	
	@ResId(R.id.main_btn_rank)
	private LinearLayout mainBtnRank;//导航排行榜
	@ResId(R.id.main_btn_moer)
	private LinearLayout mainBtnMoreLayout;
	@ResId(R.id.main_btn_medal)
	private View mainBtnMedal;//导航军衔
	@ResId(R.id.main_btn_tv)
	private LinearLayout mainBtnTv;//导航天天看
	
	@ResId(R.id.main_title_layout)
	private View mainTitleLayout;
	@ResId(R.id.next_class_txt)
	private TextView nextClassText;//下一课程名称
	@ResId(R.id.cur_class_progress_txt)
	private TextView curClassProgressText;//进度区的当前课程名称
	@ResId(R.id.cur_study_progress_txt)
	private TextView curStudyProgressText;//学习进度
	@ResId(R.id.sign_layout)
	private LinearLayout signLayout;
	@ResId(R.id.progress_content)
	private ImageView progressContent;//学习进度条
	
	
	MilitaryRankModel militaryRank;
	@ResId(R.id.cur_class_txt)
	private TextView curClassTxt;//当前课程名称
	/**
	 * Type id of the loaded class list; onResume treats only values above zero as loaded when
	 * comparing it with the cached type.
	 */
	int libraryTypeId;
	ArrayList<LibiaryClassModel> libraryClasses = new ArrayList<LibiaryClassModel>();
	ArrayList<SceneSortModel> sceneSorts = new ArrayList<SceneSortModel>();
	MilitaryRankResponse militaryRankResponse;
	/**
	 * Flags read once in onResume and reset there, so a reload they ask for happens at most once
	 * per resume.
	 */
	boolean needReloadUser = false;
	boolean needReloadRank = false;
	boolean pushToLibrary = false;
	boolean pushToTin = false;
	boolean jumpToLibrary = false;
	
	HDFrogEventFragment frogEventFragment;
	
	/**
	 * Set before the guest child request so repeated calls cannot send it twice; this method never
	 * clears it.
	 */
	boolean requestingChildLevel = false;

	UpdatePopupWindow updatePopup = null;
	
	/**
	 * True during the window after a first back press; a second back press while it is set reaches
	 * the normal back handling.
	 */
	boolean exitPending = false;
	
	RecognizeBaseFragment recognizeFragment = null;
	/**
	 * True while the recognition fragment is attached; showRecognizeSpeech returns early while it
	 * is set.
	 */
	private boolean recognizeShown = false;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);//设置内容
		// Must run right after setContentView, because every @ResId field below is used from here
		// on.
		Injector.inject(this);
		
		// The new-user guide stays visible until the pref is stored as false; a missing pref
		// counts as true.
		boolean show = SharedPreferencesUtils.getBoolean(
				"main_show_guide", true);
		mainGuideImg.setVisibility(show ? View.VISIBLE : View.GONE);
		mainGuideImg.setOnClickListener(new GuideDismissListener(this));
		// handleIntentExtras below can call loadMainData as well, so the user, rank and sign
		// requests may be sent twice during one create.
		loadMainData();
		setupClickListeners();
		requestCheckVersion(true);// 检查版本更新
		handleIntentExtras();
		// The observer fields are already built by their field initialisers, since those run
		// before onCreate; here they are only registered.
		addAutoUnregisterObserver(secondObserver);
		addAutoUnregisterObserver(thirdObserver);
		addAutoUnregisterObserver(fourthObserver);
		addAutoUnregisterObserver(firstObserver);
		UploadTaskManager.getInstance().resumeUpload();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public String getPageName() {
		return StatsKeys.PAGE_MAIN;
	}
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch cancels a pending exit, so leaving the app needs two back presses with no
		// touch between them.
		exitPending = false;// 接触屏幕就取消退出事件
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		GyLog.d("-----onKeyDown-----");
		if (keyCode == KeyEvent.KEYCODE_BACK && !exitPending) {
			// 第一次按返回键只提示，3秒内再次按下才退出
			exitPending = true;
			// ExitResetRunnable is posted for 3000 ms and is the only shown path, apart from a
			// touch, that clears the flag after the time window.
			getHandler().postDelayed(new ExitResetRunnable(this), 3000L);
			showToast(R.string.exit_app);
		} else {
			// Reached by every non-back key and by a back press while exitPending is set.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent() is read by handleIntentExtras, so the new intent has to be stored first or
		// the old extras would be handled again.
		setIntent(intent);
		handleIntentExtras();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stores the centred scene's type, sort and scene ids so onResume and refreshBookCarousel
		// can return to the same book.
		if(bookCarousel != null && bookCarousel.getCenterItem() != null){
			HDSceneInfoModel hdSceneInfoModel = bookCarousel.getCenterItem().data;
			if(hdSceneInfoModel != null){
				LibiaryCacheManager.getInstance().setCurTypeId(hdSceneInfoModel.typeId);
				LibiaryCacheManager.getInstance().setCurSortId(hdSceneInfoModel.sortId);
				LibiaryCacheManager.getInstance().setCurSceneId(hdSceneInfoModel.sceneId);// 保存当前居中的课程信息
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateVideoCacheHint();
		// Checks run in priority order: a full reload when asked for, then a reload when the
		// cached type differs from the loaded one, otherwise only re-centring the carousel on the
		// cached scene.
		if (needReloadUser) {
			needReloadUser = false;
			loadMainData();
		} else if (libraryTypeId > 0 && LibiaryCacheManager.getInstance().getCurTypeId() != libraryTypeId) {
			// 所处年级大类目发生了改变
			loadMainData();
		} else if(bookCarousel.getCenterItem() != null){
			// Unlike onPause, this reads data without a null check, so a centre item must always
			// carry its scene model.
			int sceneId = bookCarousel.getCenterItem().data.sceneId;
			int curSceneId = LibiaryCacheManager.getInstance().getCurSceneId();
			if(sceneId != curSceneId){
				bookCarousel.setCenterItem(curSceneId);
			}
		}
		if (needReloadRank) {
			needReloadRank = false;
			loadRankInfo();
		}
		// Runs on every resume, whichever branch above was taken, along with a fresh sign info
		// request.
		bookCarouselAdapter.closeBook();
		loadUserProfile();
	}
	
	
	private com.branelia.event.SongSelectionCallback firstObserver = new ClassSelectListener(this);
	
	private com.branelia.event.ResultCallback secondObserver = new RefreshRequestListener(this);
	
	private com.branelia.event.BooleanEventListener thirdObserver = new RefreshEventListener(this);
	
	private com.branelia.event.BooleanCallbackListener fourthObserver = new RefreshCallbackListener(this);
	
	/**
	 * Drops any earlier fragment reference and adds a new frog game fragment into the main
	 * container with slide-in and slide-out animations.
	 */
	final void showFrogEventFragment() {
		if (frogEventFragment != null) {
			frogEventFragment = null;
		}
		frogEventFragment = new HDFrogEventFragment();
		frogEventFragment.setOnCloseListener(new FragmentCloseListener(this));
		addFragment(frogEventFragment, R.id.mainfragmentlayout, true, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
	}

	/** Closes the frog game; its close listener clears the event state and reloads the rank. */
	public void showMain() {
		if (frogEventFragment != null) {
			frogEventFragment.closeSelf(0);
		}
	}

	/** Closes the frog game and opens the login screen, which starts on its own form. */
	public void showLogin(boolean register) {
		showMain();
		startActivity(GuideToLoginActivity.class);
	}

	/** Takes away the speech overlay that the frog game opened. */
	final void clearFrogEventState() {
		if (recognizeFragment != null) {
			hideRecognizeSpeech(true);
		}
	}
	

	/**
	 * Fills the header from a user model: name (or the guest label), coin count, the first child's
	 * growth count, the avatar, and the VIP expiry notice.
	 */
	void bindUserInfo(HDUserModel mUser) {
		if (mUser.isVistor()) {
			mainUsername.setVisibility(View.VISIBLE);
			mainUsername.setText("游客");
		} else {
			mainUsername.setVisibility(View.VISIBLE);
			mainUsername.setText(mUser.getDefaultChildren().getChildrenName());
		}
		GyLog.e("用户呱币-------------"+mUser.guaMoney);
		// guaMoney is boxed, so a null value here would throw; intValue drops any fraction.
		mainUserGuabiText.setText(""+mUser.guaMoney.intValue());

		// The growth count is taken from childrenList index 0, while name and avatar come from
		// getDefaultChildren().
		growupValueTxt.setText("("+mUser.childrenList.get(0).growcount+")");
		if (mUser.getVipLevel() > 0) {
			vipUsericonLayout.setVisibility(View.VISIBLE);
			childrenAvatar.setVisibility(View.GONE);
			ImageProxy.displayAvatar(vipAvatar,
					mUser.getDefaultChildren().photo, R.drawable.parentmode_avatar_boy_bg);
			setVipLevel(mUser.getVipLevel(), mUser.getDefaultChildren().sex, crownImg);
			GyLog.e("sex---"+mUser.getDefaultChildren().sex);
		} else {
			vipUsericonLayout.setVisibility(View.GONE);
			childrenAvatar.setVisibility(View.VISIBLE);
			ImageProxy.displayAvatar(childrenAvatar,
					mUser.getDefaultChildren().photo, R.drawable.parentmode_avatar_boy_bg);
		}
		
		// A payEndTime of "0" means no end date, and the notice is then left as it was.
		long payEndTimeMilisecond = DateUtils.toMillis(mUser.payEndTime);
		long currentTime = System.currentTimeMillis();
		long timeDif = payEndTimeMilisecond-currentTime;
		if(!mUser.payEndTime.equals("0")){
			GyLog.d("payEndTime ---->>"+DateUtils.getDayOfMonth(mUser.payEndTime));
			GyLog.d("dayofmonth ---- >>"+Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			// Days left are the difference of the two days of the month. Example: end on the 12th,
			// today the 10th, 2.5 days away: day is 2, the whole-day difference is 2, so the
			// notice shows "VIP还有2天就到期啦！".
			int day = DateUtils.getDayOfMonth(mUser.payEndTime)-Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//距VIP到期的天数
			GyLog.d("day"+day);
			// Shown only when both day counts are between 0 and 3 and the end time is still in the
			// future; otherwise the view is INVISIBLE so it keeps its layout space.
			vipNoticeTxt.setVisibility((day>=0&&day<=3)&&timeDif>0&&timeDif/(1000*3600*24l)<=3?View.VISIBLE:View.INVISIBLE);
			if(day== 0){
				vipNoticeTxt.setText("您的VIP今天到期");
			}else {
				vipNoticeTxt.setText("VIP还有"+day+"天就到期啦！");
			}
		}
	}
	

	/**
	 * 控制导航菜单
	 * 
	 * @param show
	 */
	void toggleMenu(boolean show) {
		// Reads the layout width only while the cached value is zero or less, so the first call
		// stores the full width before any animation shrinks it.
		if (menuWidth <= 0) {
			menuWidth = menuLayout.getLayoutParams().width;
		}
		if (show) {
			// Opening grows the menu from 0 to its full width over 300 ms and turns the more
			// button from 0 to 90 degrees; closing runs both backwards.
			AnimationHelper.animateWidth(300, menuLayout, 0, menuWidth,
					new AnimatorShowListener(this));
			AnimationHelper.rotateWithFill(300, true, mainBtnMoreImg, 0, 90,
					null);
		} else {
			AnimationHelper.animateWidth(300, menuLayout, menuWidth, 0,
					new AnimatorHideListener(this));
			AnimationHelper.rotateWithFill(300, true, mainBtnMoreImg, 90, 0,
					null);
		}
	}

	/**
	 * Type 2 means not enough coins, type 1 means an upgrade is possible, and any other value
	 * shows the result of an upgrade, which needs militaryRankResponse to be set.
	 */
	void showMilitaryDialog(int type) {
		DialogUpdateMilitary medal = new DialogUpdateMilitary(this);
		if (type == 2) {// 呱币不足以升级
			medal.setMedalLevelImg(false, null);
			// Coins still needed. Example: the rank costs 500 and the user has 320, so the message
			// says 180 more are needed.
			int differMoney = militaryRank.money
					- AppState.getInstance().getCurrentUser().guaMoney.intValue();
			medal.setBtnInfo(
					getResources().getString(R.string.app_str1055),
					"呱币不足~很遗憾呢，还差" + differMoney + "呱币就可以升级了！" + "快去学习获得更多呱币吧！");
		} else if (type == 1) {// 可以升级
			medal.setMedalLevelImg(false, null);
			medal.setBtnInfo(getResources().getString(R.string.update_medal),
					militaryRank.content);
		} else {
			medal.setMedalLevelImg(true, militaryRankResponse.coverpath);
			medal.setBtnInfo(getResources().getString(R.string.update_go_for_look),
					militaryRankResponse.message);
		}
		medal.setOnBtnClickListener(new MilitaryDialogClickListener(this, medal, type));
		medal.setOnDismissListener(new DialogDismissListener(this));
		medal.show();
	}
	
	

	/**
	 * Shows the loading state and asks for the scene sorts of one type; the callback gets the same
	 * typeId.
	 */
	void loadSceneList(final int typeId) {
		showLoading(true);
		SceneApi.getScenesortListByTypeid(typeId, new SceneSortCallback(this, typeId));
	}
	

	/**
	 * Reads the launch extras: push targets, sign-page jumps and launch mode, then checks for a
	 * host change and starts either the first-run guest setup or the normal data load.
	 */
	private void handleIntentExtras() {
		refreshClassView();
		if ("push".equals(getIntent().getStringExtra("push"))) {
			if ("library".equals(getIntent().getStringExtra("push_page"))) {
				pushToLibrary = true;
			}
			if ("tin".equals(getIntent().getStringExtra("push_page"))) {
				pushToTin = true;
				loadAnnounceList();
			}
			if ("idType".equals(getIntent().getStringExtra("push_page"))) {
				// The "id" extra is parsed as a long, so for this push page it has to be a numeric
				// string.
				WatchTvActivity.launchAsMain(this, true, "",
						Long.parseLong(getIntent().getStringExtra("id")), 2);
			}
			if ("frog".equals(getIntent().getStringExtra("push_page"))) {
				// The frog and TV push targets, like the sign jump to the frog below, open after
				// 800 ms rather than straight away.
				getHandler().postDelayed(new DelayedActionRunnable(this), 800L);
			}
			if ("tv".equals(getIntent().getStringExtra("push_page"))) {
				getHandler().postDelayed(new CaptureLaunchRunnable(this), 800L);
			}
		}
		if ("jump2library".equals(getIntent().getStringExtra("SignJumpLibrary"))) {
			jumpToLibrary = true;
		}
		if ("jump2frog".equals(getIntent().getStringExtra("SignJumpFrog"))) {
			getHandler().postDelayed(new MainActivityRunnable(this), 800L);
		}
		if ("launch".equals(getIntent().getStringExtra("type"))) {
			LaunchUtils.getInstance().setActivity(this).launch();
		}

		String currentHostUrl = SharedPreferencesUtils.getString(
				"hostUrl", null);
		// When a different host was stored before, the previous user is cleared and restored; in
		// every case the current host is stored afterwards.
		if (!AppConfig.HOST_URL.equals(currentHostUrl)) {
			if (!TextUtils.isEmpty(currentHostUrl)) {
				// host地址发生变化  清除之前用户的信息
				AppState.getInstance().setPreviousUser(null);
				AppState.getInstance().restorePreviousUser();
			}
			// 保存当前的host地址
			SharedPreferencesUtils.putString("hostUrl",
					AppConfig.HOST_URL);

		}
		// A first run is detected by no login and no stored sex pref; initUserDefaults then writes
		// that pref, so this branch runs only once.
		if (!AppState.getInstance().isLoggedIn()
				&& SharedPreferencesUtils.getString(
						"app_user_sex", null) == null) {// 首次登陆游客默认信息
			initUserDefaults();
			loadInitialChildren();
		} else {
			loadMainData();
		}
	}

	/**
	 * Default guest profile: girl, class level 0, which requestCreateChild sends as level 1.
	 */
	private void initUserDefaults() {
		SharedPreferencesUtils.putString("app_user_sex",
				getString(R.string.girl));
		SharedPreferencesUtils.putInt("app_user_class_level", 0);
	}

	private void loadUserProfile() {
		if (AppState.getInstance().getCurrentUser() != null) {
			// Skipped when there is no current user, so sign info is never requested for a guest
			// not yet created.
			SignRequest.getSignInfo(new SignInfoCallback2(this));
		}
	}

	private void updateVideoCacheHint() {
		// Total size of the cached video folder in bytes.
		long videoCacheSize = FileUtils.getDirSize(AppEnvironment.getVideoDir());
		GyLog.d("缓存视频文件大小---", String.valueOf(videoCacheSize),
				"---" + videoCacheSize / 1024 / 1024 + "M");
		int hintSize = SharedPreferencesUtils.getInt(
				"video_size_hint", 0);
		// The stored hint steps through 0, 500, 1000 and 2000 MB, and since the three hint tests
		// cannot all hold, at most one dialog opens per call. Example: hint 0 and a 600 MB cache
		// opens the 500 MB dialog; hint 500 and 1.2 GB opens the 1000 MB one.
		if (hintSize < 500 && videoCacheSize > 500 * 1024 * 1024) {
			showClearCacheDialog(500);
		}
		if (hintSize == 500 && videoCacheSize > 1000l * 1024 * 1024) {
			showClearCacheDialog(1000);
		}
		if (hintSize == 1000 && videoCacheSize > 2000l * 1024 * 1024) {
			showClearCacheDialog(2000);
		}
	}

	private void setupClickListeners() {
		loadAnnounceList();
		startFrogBlink();
		frogBlinkBtn.setOnClickListener(new EventClickListener(this));
		
		toUserLayout.setOnClickListener(new ParentModeClickListener(this));
		signLayout.setOnClickListener(new SignClickListener(this));

		// The menu is shown open or closed from the stored "home_add" pref, which defaults to
		// closed.
		boolean extend = SharedPreferencesUtils.getBoolean(
				"home_add", false);
		if (!extend) {
			menuLayoutLine.setVisibility(View.GONE);
			toggleMenu(false);
		} else {
			menuLayoutLine.setVisibility(View.VISIBLE);
			toggleMenu(true);
		}
		mainBtnMoreImg.setOnClickListener(new HomeAddToggleListener(this));
		mainBtnMoreLayout.setOnClickListener(new MooreHomeClickListener2(this));
		mainBtnMedal.setOnClickListener(new MedalClickListener(this));
		mainBtnTv.setOnClickListener(new CaptureClickListener(this));
		mainBtnRank.setOnClickListener(new RankClickListener(this));
		mainTitleLayout.setOnClickListener(new RefreshClickListener(this));
	}
	
	/**
	 * Binds the debug checkbox, the current and next class names, the progress bar and the
	 * carousel from libraryClasses and sceneSorts.
	 */
	final void refreshClassView() {
		if (AppConfig.DEBUG) {
			showUnpublishCheckBox.setVisibility(View.VISIBLE);
			boolean show = SharedPreferencesUtils.getBoolean(
					"content_show_unpublish", false);
			showUnpublishCheckBox.setChecked(show);
			showUnpublishCheckBox
					.setOnCheckedChangeListener(new UnpublishCheckListener(this));
		} else {
			showUnpublishCheckBox.setVisibility(View.GONE);
		}

		
		// 查找当前课程类型，找不到时取第一个
		if (libraryClasses != null && libraryClasses.size() > 0) {
			// Falls back to the first class when no entry matches the cached type id. Example:
			// with three classes and a match at index 2 there is no next class, so its label is
			// hidden.
			int index = 0;
			for (int i = 0; i < libraryClasses.size(); i++) {
				if (LibiaryCacheManager.getInstance().getCurTypeId() == libraryClasses.get(i).typeid) {
					index = i;
					break;
				}
			}
			curClassTxt.setText(libraryClasses.get(index).name);
			curClassProgressText.setText(libraryClasses.get(index).name);
			if (index + 1 < libraryClasses.size()) {
				nextClassText.setVisibility(View.VISIBLE);
				nextClassText.setText(libraryClasses.get(index + 1).name);
			} else {
				nextClassText.setVisibility(View.GONE);
			}
		}

		refreshSceneProgress();
		
		refreshBookCarousel();
		
	}
	
	/**
	 * Counts scenes whose passStatus is above zero against all scenes across every sort.
	 */
	private void refreshSceneProgress() {
		if (sceneSorts != null && sceneSorts.size() > 0) {
			int totalPassCount = 0;
			int totalCount = 0;
			for (int i = 0; i < sceneSorts.size(); i++) {
				ArrayList<HDSceneInfoModel> scenelist = sceneSorts.get(i).scenelist;
				for (HDSceneInfoModel sceneInfo : scenelist) {
					if (sceneInfo.passStatus > 0) {
						totalPassCount++;
					}
				}
				totalCount += scenelist.size();
			}
			curStudyProgressText.setText(totalPassCount + "" + "/"
					+ totalCount + ", ");
			float progressWidth = getResources()
					.getDimension(R.dimen.px_534);
			RelativeLayout.LayoutParams progressContentParam = (RelativeLayout.LayoutParams) progressContent
					.getLayoutParams();
			// Bar width is the full px_534 width scaled by the pass ratio. Example: 6 of 24 passed
			// gives a quarter of the width. If every scene list is empty, 0/0 gives NaN, which
			// casts to width 0.
			progressContentParam.width = (int) (progressWidth
					* (float) totalPassCount / (float) totalCount);
			progressContentParam.height = (int) getResources()
					.getDimension(R.dimen.px_50);
			progressContent.setLayoutParams(progressContentParam);
		}
	}
	
	/**
	 * Flattens all sorts into one scene list for the carousel, writing the type, sort ids and
	 * names into each scene model in place, then centres on the cached scene id.
	 */
	private void refreshBookCarousel(){
		// Created only once, so later refreshes reuse the same adapter with new data.
		if (bookCarouselAdapter == null) {
			bookCarouselAdapter = new BookCarouseAdapter();
		}
		ArrayList<HDSceneInfoModel> hdSceneInfoModels = new ArrayList<HDSceneInfoModel>();
		for (SceneSortModel sceneSortModel : sceneSorts) {
			for (HDSceneInfoModel hdSceneInfoModel : sceneSortModel.scenelist) {
				hdSceneInfoModel.typeId = libraryTypeId;
				hdSceneInfoModel.sortId = sceneSortModel.sortid;
				hdSceneInfoModel.sortName = sceneSortModel.title;
				hdSceneInfoModel.typeName = getTypeName(libraryTypeId);
				hdSceneInfoModels.add(hdSceneInfoModel);
			}
		}
		int curSceneId = LibiaryCacheManager.getInstance().getCurSceneId();
		bookCarousel.setData(bookCarouselAdapter, hdSceneInfoModels,curSceneId);
		bookCarouselAdapter.setBookCarouselView(bookCarousel);
	}
	
	/**
	 * Restarts the frog blink animation and hides the event marker; FrogBlinkRunnable runs 3600 ms
	 * later.
	 */
	final void startFrogBlink() {
		frogEventNotify.setVisibility(View.GONE);
		frogBlinkBtn.setImageResource(R.drawable.main_ani_frog_blink);
		AnimationDrawable domeAni = (AnimationDrawable) frogBlinkBtn
				.getDrawable();
		domeAni.start();
		BraneliaApp.getHandler().postDelayed(new FrogBlinkRunnable(this), 80 * 45);
	}
	
	
	/**
	 * Dialog telling the user a guest login is needed, with a retry button and a separate cancel
	 * listener.
	 */
	final void showNotLoginNotify() {
		AlertDialogHelper
				.showDialog(NewMainActivity.this,
						getString(R.string.notfiy_title),
						getString(R.string.notify_need_vistor_login),
						getString(R.string.notify_try_again),
						new DialogConfirmListener(this))
				.setOnCancelListener(
						new DialogCancelListener2(this));
	}
	

	/**
	 * First-run path: checks guest status with the server, and LoginCallback3 handles the reply.
	 */
	private void loadInitialChildren() {
		showLoading(true);
		TouristApi.touristCheck(new LoginCallback3(this));
	}

	// 请求创建child接口
	private void requestCreateChild() {
		if (!requestingChildLevel) {
			requestingChildLevel = true;
			showLoading(true);
			// Sends the stored class level plus one and the stored sex, falling back to the boy
			// label when no sex pref exists.
			TouristApi.touristMode(
					SharedPreferencesUtils.getInt(
							"app_user_class_level", 0) + 1,
					SharedPreferencesUtils.getString(
							"app_user_sex",
							getString(R.string.boy)), new HDLoginCallback(this));
		}
	}
	
	/**
	 * Without a current user only the guest child is created; otherwise the class list, rank and
	 * sign info are requested, each through its own callback.
	 */
	final void loadMainData() {
		if (AppState.getInstance().getCurrentUser() == null) {
			requestCreateChild();
		} else {
			loadUserInfo();
			loadRankInfo();
			loadUserProfile();
		}
	}
	

	private void loadUserInfo() {
		showLoading(true);
		SceneApi.getLibraryClassList(new ClassListCallback3(this));
	}

	/**
	 * 加载公告列表
	 */
	private void loadAnnounceList() {
		showLoading(true);
		
		AnnouncementRequest.getAnnouncementInfo(new AnnounceCallback(this));
	}

	final void openAnnouncement() {
		if (announce != null) {
			AnnouncementActivity.start(this, announce);
		}
	}

	final void openLibraryChooser() {
		StatsReporter.getInstance().reportActionType(StatsKeys.ACTION_CHOOSE_LIBRARY);
		LibraryChooseActivity.start(this, 1);
	}
	
	final void loadRankInfo() {
		showLoading(true);
		UserInfoApi.getUserInfoV5(AppState.getInstance().getCurrentUserId(), new UserInfoCallback2(this));
	}

	final void loadMedalInfo() {
		showLoading(true);
		UserInfoApi.updateMilitaryRank(new MilitaryRankCallback(this));
	}
	
	/**
	 * Shows the rank badge; a pending upgrade swaps the growth value for a clickable animated
	 * notice.
	 */
	final void refreshMedal() {
		if (militaryRank != null) {
			ImageProxy.displayImage(medalLevelImg, militaryRank.coverpath);
			medalLevelTxt.setText(militaryRank.title);
			
			if(militaryRank.isUpgrade){
				levelGrowupAnimImg.setVisibility(View.VISIBLE);
				growupValueTxt.setVisibility(View.GONE);
				startMedalGrowupAnim();		
			}else{
				levelGrowupAnimImg.setVisibility(View.GONE);
				growupValueTxt.setVisibility(View.VISIBLE);	
			}
		}
	}
	/**
	 * Starts the upgrade notice animation and makes it open the military dialog;
	 * GrowUpNoticeRunnable runs 1350 ms later.
	 */
	final void startMedalGrowupAnim(){
		levelGrowupAnimImg.setImageResource(R.drawable.main_medal_growup_notice);
		AnimationDrawable domeAni = (AnimationDrawable) levelGrowupAnimImg
				.getDrawable();
		domeAni.start();
		levelGrowupAnimImg.setOnClickListener(new MilitaryClickListener(this));
		BraneliaApp.getHandler().postDelayed(new GrowUpNoticeRunnable(this), 45 * 30);
	}
	/**
	 * Needs militaryRank to be loaded. Example: cost 500 and exactly 500 coins gives 1, so equal
	 * coins count as enough.
	 */
	final int getMedalUpgradeType() {
		return AppState.getInstance().getCurrentUser().guaMoney.intValue() < militaryRank.money ? 2 : 1;
	}
	/**
	 * 清理缓存
	 * @param hint
	 */
	public void showClearCacheDialog(int hint) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.warm_prompt);
		builder.setMessage(ResourceUtils.getString(R.string.app_str1077) + hint + "M");
		builder.setPositiveButton(getString(R.string.clear),
				new ClearVideoHintListener(this));
		builder.setNegativeButton(getString(R.string.cancel),
				new VideoSizeHintListener(this,hint));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

			@Override
			public void onRecognizeResult(final int reqCode, Intent recoData) {
				// Removes the overlay first, then finds the frog fragment if needed and stops its
				// recognition before the base class handles the result.
				if (recognizeShown || recognizeFragment != null) {// 隐藏语音识别动画
					hideRecognizeSpeech(true);
				}
				if (frogEventFragment == null) {
					// Scans the attached fragments for a visible frog game; if several match, the
					// last one in the list wins.
					List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
					if (fragmentList != null) {
						for (Fragment fagment : fragmentList) {
							if (fagment != null && fagment.isVisible()
									&& fagment instanceof HDFrogEventFragment) {
								frogEventFragment = (HDFrogEventFragment) fagment;
							}
						}
					}
				}
				if (frogEventFragment != null) {// 停止识别
					frogEventFragment.stopRecognition();
				}
				super.onRecognizeResult(reqCode, recoData);
			}

			/**
			 * Returns early while an overlay is shown. When getRecognizeBundle gives null, the
			 * layout is still made visible but no fragment is added and recognizeShown stays
			 * false.
			 */
			public void showRecognizeSpeech(String eventId, String[] sendWords) {
				if (recognizeShown) {
					return;
				}
				recognizeLayout.setVisibility(View.VISIBLE);
				setRecordFile(AppEnvironment.getVoiceFileByIndex(0, "event" + eventId, 0));
				GyLog.d("showRecognizeSpeechPage:" + Arrays.toString(sendWords));
				Bundle bundle = getRecognizeBundle(sendWords);
				if (bundle != null) {
					recognizeFragment = null;
					recognizeFragment = new RecognizeBaseFragment();
					recognizeFragment.setArguments(bundle);
					FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
					// Replace keeps a single recognition fragment in the container, and
					// hideRecognizeSpeech removes that same instance.
					trans.replace(R.id.recognize_layout, recognizeFragment); // 和hideRecognizeSpeech中的remove对应
					trans.commitAllowingStateLoss();
					getHandler().postDelayed(new ActionRunnable(this), 100L);
					recognizeShown = true;
				}
			}

			@Override
			protected void onResultReceived(Map<String, String> resultMap) {
				if (frogEventFragment == null) {
					List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
					if (fragmentList != null) {
						for (Fragment fagment : fragmentList) {
							if (fagment != null && fagment.isVisible()
									&& fagment instanceof HDFrogEventFragment) {
								frogEventFragment = (HDFrogEventFragment) fagment;
							}
						}
					}
				}

				if (frogEventFragment != null) {

					frogEventFragment.handleRecognizeResult(resultMap);
				}

			}

			/**
			 * Always stops recognition and hides the layout. Only with isHidden true is the
			 * fragment removed and recognizeShown cleared; with false, later show calls keep
			 * returning early.
			 */
			public void hideRecognizeSpeech(boolean isHidden) {
				GyLog.d("hideRecognizeSpeechPage:" + isHidden);
				if (recognizeFragment != null) {
					recognizeFragment.stopRecognize();
				}
				recognizeLayout.setVisibility(View.INVISIBLE);
				if (isHidden) {// 移除语音识别动画fragment
					recognizeShown = false;
					FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
					trans.remove(recognizeFragment);
					trans.commitAllowingStateLoss();
					recognizeFragment = null;
				}

			}
		
		
			
			/**
			 * Linear search of the loaded classes by type id; returns null when the list is empty
			 * or nothing matches.
			 */
			public String getTypeName(int typeid){
				if (libraryClasses!=null&&libraryClasses.size()>0) {
					for (int i = 0; i < libraryClasses.size(); i++) {
						if (typeid==libraryClasses.get(i).typeid) {
							return libraryClasses.get(i).name;
						}
					}
				}
				return null;
			}
			
			/**
			 * Calls onResume directly, so all resume checks and requests run again outside the
			 * lifecycle.
			 */
			public void  refreshPage(){
				onResume();
			}
			
			
}
