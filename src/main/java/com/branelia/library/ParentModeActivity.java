/*
 * Parent-mode home screen: it shows the current child's avatar, name with age, follow, fan and
 * trace counts and medal above a menu list, and opens detail fragments into R.id.fragment_layout
 * either from taps or from a "push_page" intent extra. onCreate injects the views, then initViews
 * wires listeners and adapters and starts loading the user through UserInfoApi. The listener and
 * callback classes are each built with this activity, and the non-private fields and final methods
 * are what they can reach. The needRefreshUser flag defers a children reload until no fragment is
 * left on the back stack; both onResume and onBackPressed check it.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.channelmobileteacher.R;
import com.branelia.observer.ChatMessageObserver;
import com.branelia.event.ResultCallback;
import com.branelia.fragment.FensFragment;
import com.branelia.fragment.GroupFragment;
import com.branelia.fragment.LearnWeekFragment;
import com.branelia.fragment.PersonalInfoFragment;
import com.branelia.fragment.ReadRecordFragment;
import com.branelia.fragment.RegisterFragment;
import com.branelia.fragment.SettingsFragment;
import com.branelia.fragment.SignFragment;
import com.branelia.fragment.TraceFragment;
import com.branelia.network.api.TouristApi;
import com.branelia.network.api.UserInfoApi;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.MilitaryRankModel;
import com.branelia.receiver.GexinPushReceiver;
import com.branelia.service.MooerService;
import com.branelia.utility.DateUtils;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.GiftExchangeDialog;
import com.branelia.widget.HorizontalListView;
import com.branelia.widget.RegisterHintDialog;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class ParentModeActivity extends BaseSocialActivity {
	@ResId(R.id.parentmodel_home)
	private ImageView homeButton;
	@ResId(R.id.parentmode_lv)
	private ListView childrenListView;
	@ResId(R.id.parentmode_avatar)
	private ImageView avatarView;
	@ResId(R.id.crown)
	private ImageView crownView;
	@ResId(R.id.child_mode_name)
	private TextView nameText;
	@ResId(R.id.parentmode_id)
	private TextView idText;
	@ResId(R.id.childrenhlv)
	private HorizontalListView childrenHorizontalList;
	@ResId(R.id.addchildren)
	private ImageView addChildrenButton;
	@ResId(R.id.attention_layout)
	private RelativeLayout attentionLayout;
	@ResId(R.id.attention_num)
	private TextView attentionNumText;
	@ResId(R.id.fans_layout)
	private RelativeLayout fansLayout;
	@ResId(R.id.fans_num)
	private TextView fansNumText;
	/**
	 * Shown or hidden on every resume from the GexinPushReceiver new-fans flag.
	 */
	@ResId(R.id.fans_new_flag)
	ImageView fansNewFlag;
	@ResId(R.id.fans_new_fk)
	ImageView fansNewMark;
	@ResId(R.id.comment_layout)
	private RelativeLayout commentLayout;
	@ResId(R.id.comment_point)
	View commentPoint;
	@ResId(R.id.trace_layout)
	private LinearLayout traceLayout;
	@ResId(R.id.trace_num)
	private TextView traceNumText;
	@ResId(R.id.medal_level_img)
	private ImageView medalImage;
	@ResId(R.id.medal_level_txt)
	private TextView medalText;
	/**
	 * Menu list adapter; it gets its login-text mode from updateAdapterMode and its group red dot
	 * from onResume.
	 */
	ParentModeMenuAdapter listAdapter;
	ParentModeChildrenAdapter childrenAdapter;

	/**
	 * Last child passed to bindChildrenInfo; null until then, so the person_info and regis push
	 * pages open nothing before children have loaded.
	 */
	private HDChildrenModel childrenModel;
	/**
	 * Handed to SignFragment for the sign push page; this class only reads it.
	 */
	HDUserModel userModel;
	/**
	 * Read by bindMilitaryRank, which draws nothing while it is null.
	 */
	MilitaryRankModel rankModel;

	/**
	 * Opens this screen with the horizontal transition from ViewEffectUtils.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, ParentModeActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, intent,
				Direction.HORIZONTAL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before Injector.inject can find the @ResId views, and injection
		// must precede initViews and handlePushIntent, which use those views and the fragment
		// container.
		setContentView(R.layout.activity_parentmode_new);
		Injector.inject(this);
		initViews();
		handlePushIntent();
		// Both observers are field initializers, so they already exist when registered here.
		addAutoUnregisterObserver(userChangeListener);
		addAutoUnregisterObserver(refreshListener);
	}

	private ResultCallback userChangeListener = new ParentDataCallback(this);

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that handlePushIntent, which reads getIntent, sees the new
		// push extras rather than the launching ones.
		setIntent(intent);
		handlePushIntent();
	}

	/**
	 * When true, a children reload is pending; it runs once the fragment back stack is empty, and
	 * whichever of onResume or onBackPressed does the reload clears the flag.
	 */
	boolean needRefreshUser = false;

	private void setChildrenModel(HDChildrenModel model) {
		this.childrenModel = model;
	}

	/**
	 * Draws the user's avatar, crown, name and ID; a null model leaves every view as it was. The
	 * crown appears only for a VIP level above 0, and the background is the girl one only when sex
	 * equals the literal compared here.
	 */
	final void bindAvatar(HDUserModel model) {
		if (model != null) {
			boolean isGirl = "女".equals(model.sex);
			ImageProxy.displayAvatar(avatarView, model.photo,
					isGirl ? R.drawable.parentmode_avatar_girl_bg
							: R.drawable.parentmode_avatar_boy_bg);
			if (model.getVipLevel() > 0) {
				crownView.setVisibility(View.VISIBLE);
				setVipLevel(model.getVipLevel(), model.sex, crownView);
				GyLog.e("sex---1-----" + model.sex);
			} else {
				crownView.setVisibility(View.GONE);
			}
			nameText.setText(model.studentName);
			// For example, showid 1234 is displayed as "ID:1234".
			idText.setText("ID:" + model.showid);
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The reload is skipped while a fragment is open, so the flag stays set for onBackPressed
		// to handle.
		if (needRefreshUser
				&& getSupportFragmentManager().getBackStackEntryCount() == 0) {
			needRefreshUser = false;
			loadChildren();
			MooerService.launch(this);
		}
		// Invite info is requested on every resume, whether or not the children were reloaded.
		requestUserInfo();

		// Each red dot reflects the receiver's static flags at the moment of resuming.
		commentPoint.setVisibility(GexinPushReceiver.isNewChat() ? View.VISIBLE
				: View.GONE);
		fansNewFlag
				.setVisibility(GexinPushReceiver.isNewFuns() ? View.VISIBLE
						: View.GONE);
		fansNewMark.setVisibility(GexinPushReceiver.isFk() ? View.VISIBLE
				: View.GONE);
		
		// This only switches the group dot on; nothing in this method switches it off.
		if (GexinPushReceiver.isGroup()){
			listAdapter.setGroupRedPoint(true);
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// The count is captured before super pops an entry, so closing the last fragment leaves 1
		// in this variable.
		int fragmentStackCount = getSupportFragmentManager()
				.getBackStackEntryCount();
		super.onBackPressed();
		GyLog.d(getClass().getSimpleName(), "onBackPressed",
				"fragmentStackCount:" + fragmentStackCount,
				"needRefreshUser:" + needRefreshUser);
		if (fragmentStackCount == 1 && needRefreshUser) { // 由于先置为0，所以是1
			needRefreshUser = false;
			loadChildren();
		}
	}

	/**
	 * Dispatches on the "push_page" extra; intents without extras and unknown page names do
	 * nothing. For visitors, the group pages show a RegisterHintDialog instead, and "regis" opens
	 * RegisterFragment, while a logged-in user gets PersonalInfoFragment only once a child is
	 * bound.
	 */
	private void handlePushIntent() {
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			String pageName = intent.getStringExtra("push_page");
			if ("sign".equals(pageName)) {
				addFragment(new SignFragment(userModel), R.id.fragment_layout);
			} else if ("read_record".equals(pageName)) {
				addFragment(new ReadRecordFragment(), R.id.fragment_layout);
			} else if ("person_info".equals(pageName)) {
				if (getChildrenModel() != null)
					addFragment(new PersonalInfoFragment(AppState
							.getInstance().getCurrentUser(),
							getChildrenModel()), R.id.fragment_layout);
			} else if ("gift_exchange".equals(pageName)) {
				String pushData = intent.getStringExtra("push_data");
				// The gift dialog opens only when push_data is non-null and non-empty.
				if (pushData != null && pushData.length() > 0) {
					GiftExchangeDialog dlg = new GiftExchangeDialog(this, true,
							pushData, new ParentModeGiftExchangeListener(this));
					dlg.show();
				}
			} else if ("setting".equals(pageName)) {
				addFragment(new SettingsFragment(), R.id.fragment_layout);
			} else if ("works_manager".equals(pageName)) {
				WorksManagerActivity.start(this);
			} else if ("funs".equals(pageName)) {
				// The fans page is opened for the app's default child id, not for the child bound
				// on screen.
				addFragment(
						FensFragment.newInstance(AppState.getInstance()
								.getDefaultChildId()), R.id.fragment_layout);
			} else if ("create_group".equals(pageName)) {
				// create group
				if (!AppState.getInstance().isVisitor()) {
						addFragment(GroupFragment.newInstance("create_group"),
								R.id.fragment_layout);  
				} else {
					RegisterHintDialog registerHintDialog = new RegisterHintDialog(
							this, new ParentModeRegisterListener(this));
					registerHintDialog.show();
				}
			} else if ("group".equals(pageName)) {
				// group
				if (!AppState.getInstance().isVisitor()) {
					addFragment(new GroupFragment(), R.id.fragment_layout);
				} else {
					RegisterHintDialog registerHintDialog = new RegisterHintDialog(
							this, new ParentModeRegisterDialogListener(this));
					registerHintDialog.show();
				}
			} else if ("regis".equals(pageName)) {
				if (!AppState.getInstance().isVisitor()) {

					if (getChildrenModel() != null)
						addFragment(new PersonalInfoFragment(AppState
								.getInstance().getCurrentUser(),
								getChildrenModel()), R.id.fragment_layout);

				} else {
					addFragment(new RegisterFragment(), R.id.fragment_layout);
				}
			} else if ("trace".equals(pageName)) {
				addFragment(new TraceFragment(), R.id.fragment_layout);
			}
			else if ("learnweek".equals(pageName)) {
				addFragment(LearnWeekFragment.newInstance(), R.id.fragment_layout);
			}
		}
	}

	/**
	 * Statistics key made from homeKey and the default child's id, e.g. id 42 gives homeKey +
	 * "_42"; it falls back to an empty string when there is no user or no default child.
	 */
	@Override
	public String getPageName() {
		if (AppState.getInstance().getCurrentUser() != null
				&& AppState.getInstance().getCurrentUser()
						.getDefaultChildren() != null) {
			return StatsKeys.homeKey
					+ "_"
					+ AppState.getInstance().getCurrentUser()
							.getDefaultChildren().childrenId;
		}
		return "";
	}

	private ChatMessageObserver refreshListener = new ParentModeEventListener(
			this);

	private void initViews() {
		// Each listener is constructed with this activity and does its work through the activity's
		// methods.
		homeButton.setOnClickListener(new ParentModeCloseListener(this));
		avatarView.setOnClickListener(new ParentModeAvatarClickListener(this));
		nlzLayout.setOnClickListener(new ParentModeConvertClickListener(this));
		attentionLayout
				.setOnClickListener(new ParentModeAttentionClickListener(this));
		fansLayout.setOnClickListener(new FensClickListener2(this));
		traceLayout.setOnClickListener(new TraceClickListener(this));
		commentLayout.setOnClickListener(new CommentFragmentClickListener(this));
		addChildrenButton.setOnClickListener(new AddOnlyOneClickListener(this));

		childrenAdapter = new ParentModeChildrenAdapter(this);
		childrenHorizontalList.setAdapter(childrenAdapter);
		// The children adapter gets the horizontal list itself as well as being set as its
		// adapter.
		childrenAdapter.setAdapterView(childrenHorizontalList);

		listAdapter = new ParentModeMenuAdapter(this);
		// The login-text mode is set before setAdapter so the first layout already shows the right
		// text.
		updateAdapterMode();
		childrenListView.setAdapter(listAdapter);
		childrenListView.setOnItemClickListener(new ParentModeItemClickListener(this));
		// Loading starts last, after every view and adapter it may update exists.
		loadChildren();
	}

	/**
	 * Stores the child, then fills the counters, avatar, crown and name; e.g. askedcount 3 is
	 * shown as "( 3 )". The name gets an age suffix only when a birthday is known.
	 */
	final void bindChildrenInfo(final HDChildrenModel childrenModel) {
		setChildrenModel(childrenModel);
		onChildrenChanged(childrenModel);
		attentionNumText.setText(String.valueOf(childrenModel.focuscount));
		fansNumText.setText(String.valueOf(childrenModel.focusedcount));
		traceNumText.setText("( " + childrenModel.askedcount + " )");
		boolean isGirl = "女".equals(childrenModel.sex);
		ImageProxy.displayAvatar(avatarView, childrenModel.photo,
				isGirl ? R.drawable.parentmode_avatar_girl_bg
						: R.drawable.parentmode_avatar_boy_bg);

		if (childrenModel.viplevel > 0) {
			crownView.setVisibility(View.VISIBLE);
			setVipLevel(childrenModel.viplevel, childrenModel.sex, crownView);
			GyLog.e("----sex----2---" + childrenModel.sex);
		} else {
			crownView.setVisibility(View.GONE);
		}

		nameText.setText(childrenModel.getChildrenName());
		String currentDate = DateUtils.getCurrentDate();
		// The current date string is split on '-', taking the first part as the year and the
		// second as the month.
		String[] splitedCurrentDate = currentDate.split("-");
		int currentYear = Integer.parseInt(splitedCurrentDate[0]);
		int currentMonth = Integer.parseInt(splitedCurrentDate[1]);
		String birthdayString;
		// An empty birthday or "0" means unknown, and the plain name stays. Otherwise the
		// birthday's first four characters are parsed as the year and the next two as the month.
		if (!TextUtils.isEmpty(childrenModel.birthday)
				&& !childrenModel.birthday.equals("0")) {
			int birthdayYear = Integer.parseInt(childrenModel.birthday
					.substring(0, 4));
			int birthdayMonth = Integer.parseInt(childrenModel.birthday
					.substring(4, 6));
			// Worked example: yearDiff 2 and monthDiff -4 borrow a year and become 1 year and 8
			// months.
			int yearDiff = currentYear - birthdayYear;
			int monthDiff = currentMonth - birthdayMonth;
			// In the same year, positive months are shown as a count, zero months use
			// childrennomonth, and a later birth month uses childrennobirth.
			if (yearDiff == 0) {
				if (monthDiff > 0) {
					birthdayString = monthDiff
							+ getString(R.string.childrenmonth);
				} else if (monthDiff == 0) {
					birthdayString = getString(R.string.childrennomonth);
				} else {
					birthdayString = getString(R.string.childrennobirth);
				}
			} else if (yearDiff > 0) {
				if (monthDiff > 0) {
					birthdayString = yearDiff + getString(R.string.childrenyear)
							+ monthDiff + getString(R.string.childrenmonth);
				} else if (monthDiff == 0) {
					birthdayString = yearDiff + getString(R.string.childrenyear);
				} else {
					// birthday month not yet reached this year: borrow a year
					if (yearDiff - 1 == 0) {
						// 12 + monthDiff is added as an int before the string is appended; e.g.
						// yearDiff 1 and monthDiff -3 show 9 months.
						birthdayString = 12 + monthDiff
								+ getString(R.string.childrenmonth);
					} else {
						// The parentheses keep 12 + monthDiff numeric; without them, after the
						// string both numbers would be concatenated as text.
						birthdayString = yearDiff - 1
								+ getString(R.string.childrenyear)
								+ (12 + monthDiff)
								+ getString(R.string.childrenmonth);
					}
				}
			} else {
				// A birth year later than the current year is treated as not yet born.
				birthdayString = getString(R.string.childrennobirth);
			}
			nameText.setText(childrenModel.getChildrenName() + "("
					+ birthdayString + ")");
		}
	}

	private void onChildrenChanged(HDChildrenModel childrenModel) {
	}

	private void requestUserInfo() {
		UserInfoRequest.getBaseInviteInfo(new ParentModeInviteCallback(this));
	}

	@ResId(R.id.nlz_layout)
	private RelativeLayout nlzLayout;

	/**
	 * Non-visitors get the logged-in menu text; visitors get the other variant.
	 */
	final void updateAdapterMode() {
		if (!AppState.getInstance().isVisitor()) {
			listAdapter.setLoginText(true);
		} else {
			listAdapter.setLoginText(false);
		}
	}

	final void reloadClassLevel() {
		requestClassLevel();
	}

	/**
	 * Makes requestClassLevel send the tourist login at most once; nothing in this class sets it
	 * back to false.
	 */
	boolean classLevelRequested = false;

	final void requestClassLevel() {
		if (!classLevelRequested) {
			classLevelRequested = true;
			showLoading(true);
			// The stored class level is sent plus one, e.g. stored 2 sends 3 and no stored value
			// sends 1; the sex defaults to the boy string.
			TouristApi.touristMode(
					SharedPreferencesUtils.getInt("app_user_class_level", 0) + 1,
					SharedPreferencesUtils.getString("app_user_sex",
							getString(R.string.boy)),
					new ParentModeLoginCallback(this));
		}
	}

	/**
	 * Shows the loading indicator and fetches the current user's info; ParentModeUserCallback
	 * receives the result.
	 */
	final void loadChildren() {
		showLoading(true);
		UserInfoApi.getUserInfoV5(AppState.getInstance().getCurrentUserId(),
				new ParentModeUserCallback(this));
	}

	final HDChildrenModel getChildrenModel() {
		return childrenModel;
	}
	
	/**
	 * Shows the medal image and title from rankModel; both are left as they were when it is null.
	 */
	final void bindMilitaryRank(){
		if(rankModel!=null){
			ImageProxy.displayImage(medalImage, rankModel.coverpath);
			medalText.setText(rankModel.title);
		}
	}
	
	/**
	 * The confirm and cancel buttons each get a listener built with this activity.
	 */
	public void showLogoutDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
        builder.setTitle(R.string.logout);  
        builder.setPositiveButton(getString(R.string.confirm), new ParentModeLogoutDialogListener(this));  
        builder.setNegativeButton(getString(R.string.cancel), new ParentModeDismissDialogListener(this));  
        builder.create().show();  
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ReadRecordFragment.requestCode) {
						
		}
	}
	
	@Override
	public void onAttachFragment(Fragment fragment){
		super.onAttachFragment(fragment);
	}
}
