/*
 * Runs the settings screen: chat and other push switches, a three-row recognize-level picker, the
 * video cache size with its clear action, the version line, and tap targets for feedback, about,
 * share, learn card, version check and the app icon. onViewCreated binds the @ResId fields through
 * Injector and then calls initViews, which reads the current user's switch values and the level
 * stored in SpeechScoreUtils, paints them, and gives every row a listener object holding this
 * fragment. Those listeners reach back into the package-visible methods here. Switch changes go to
 * SwitchRequest with a callback that carries the requested mode.
 */
package com.branelia.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.SwitchRequest;
import com.branelia.utility.FileUtils;
import com.branelia.utility.ShareUtils;
import com.branelia.utility.SpeechScoreUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class SettingsFragment extends BaseFragment{
	@ResId(R.id.titlebar_back)
	private ImageView titlebarBack;
	@ResId(R.id.titlebar_title)
	private TextView titlebarTitle;
	@ResId(R.id.version)
	private TextView versionText;
	@ResId(R.id.aboutuslayout)
	private LinearLayout aboutUsLayout;
	@ResId(R.id.cleacachelayout)
	private LinearLayout clearCacheLayout;
	@ResId(R.id.sharelayout)
	private LinearLayout shareLayout;
	@ResId(R.id.supportguagualayout)
	private LinearLayout supportLayout;
	@ResId(R.id.supportguagualines)
	private View supportLines;
	@ResId(R.id.checkversionlayout)
	private LinearLayout checkVersionLayout;
	@ResId(R.id.stop_push_chatlayout)
	private LinearLayout chatPushLayout;
	@ResId(R.id.stop_push_outherlayout)
	private LinearLayout otherPushLayout;
	@ResId(R.id.feedbacklayout)
	private LinearLayout feedbackLayout;
	@ResId(R.id.learn_cardlayout)
	private LinearLayout learnCardLayout;
	@ResId(R.id.push_chat_img)
	private ImageView chatPushImg;
	@ResId(R.id.push_outher_img)
	private ImageView otherPushImg;
	@ResId(R.id.clear_cache)
	private TextView clearCacheText;
	@ResId(R.id.scrol_level1)
	private LinearLayout levelLayout1;
	@ResId(R.id.scrol_level2)
	private LinearLayout levelLayout2;
	@ResId(R.id.scrol_level3)
	private LinearLayout levelLayout3;
	@ResId(R.id.score_point1)
	private TextView scorePoint1;
	@ResId(R.id.score_point2)
	private TextView scorePoint2;
	@ResId(R.id.score_point3)
	private TextView scorePoint3;
	@ResId(R.id.score_txt1)
	private TextView scoreText1;
	@ResId(R.id.score_txt2)
	private TextView scoreText2;
	@ResId(R.id.score_txt3)
	private TextView scoreText3;
	@ResId(R.id.score_bar)
	ImageView scoreBar;
	/**
	 * Filled by initViews in level order, so index 0 holds the row for level 1, index 1 for level
	 * 2 and index 2 for level 3.
	 */
	ArrayList<LinearLayout> levelLayouts = new ArrayList<LinearLayout>();
	boolean isLoading  = false;
	
	/**
	 * Kept so clearCache can hand the previous task to the parent activity for cancelling before
	 * it starts a new one.
	 */
	private SettingsClearCacheTask clearCacheTask;

	long lastClickTime = 0;
	int selectedLevel = 0;

	private void initViews() {
		// getCurrentUser must return a user here. Its messageSwitch and othersSwitch use 0 for off
		// and 1 for on.
		updateMessageSwitch(AppState.getInstance().getCurrentUser().messageSwitch);
		
		updateOthersSwitch(AppState.getInstance().getCurrentUser().othersSwitch);
		titlebarTitle.setText(R.string.settings);
		titlebarBack.setOnClickListener(new SettingsCloseListener(this));
		
		// selectLevel also writes the level back through setRecognizeLevel, so at startup the
		// stored value is rewritten with itself before the rows are painted.
		selectLevel(SpeechScoreUtils.getRecognizeLevel());
		
		// A stored level outside 1 to 3 leaves selectedLevelLayout null.
		switch (SpeechScoreUtils.getRecognizeLevel()) {
		case 1:
			selectedLevelLayout = levelLayout1;
			break;
		case 2:
			selectedLevelLayout = levelLayout2;
			break;
		case 3:
			selectedLevelLayout = levelLayout3;
			break;
		}
		
		levelLayouts.add(levelLayout1);
		levelLayouts.add(levelLayout2);
		levelLayouts.add(levelLayout3);
		for(int i=0; i < levelLayouts.size(); i++) {
			LinearLayout layout = levelLayouts.get(i);
			// Each listener gets its own row so a click can tell which level was tapped.
			layout.setOnClickListener(new SettingsTabClickListener(this, layout));
		}
		
		// Joins the version string resource, versionName and the channel in parentheses into one
		// line.
		versionText.setText(getString(R.string.version)+ AppEnvironment.versionName + "(" + AppEnvironment.channel + ")");
		updateCacheSize();
		feedbackLayout.setOnClickListener(new SettingsFeedbackListener(this));
		aboutUsLayout.setOnClickListener(new SettingsAboutListener(this));
		
		learnCardLayout.setOnClickListener(new SettingsActivateListener(this));
		clearCacheLayout.setOnClickListener(new SettingsPrimaryActionListener(this));

		shareLayout.setOnClickListener(new SettingsClearListener(this));

		// The support row gets a listener but is then hidden together with its divider line, so it
		// takes no taps while GONE.
		supportLayout.setOnClickListener(new SettingsWaitToastListener(this));
		supportLayout.setVisibility(View.GONE);
		supportLines.setVisibility(View.GONE);
		checkVersionLayout.setOnClickListener(new SettingsVersionCheckListener(this));
		
		chatPushLayout.setOnClickListener(new SettingsMessageSwitchListener(this));
		otherPushLayout.setOnClickListener(new SettingsOthersSwitchListener(this));
		findViewById(R.id.app_icon).setOnTouchListener(new SettingsVersionTouchListener(this));
	}
	
	/**
	 * Stores the level first and then paints only the matching row: highlight background, visible
	 * point, white text. The other two rows get background 0 (none), an invisible point and gray
	 * text. A level outside 1 to 3 is still stored but leaves the rows as they were.
	 */
	void selectLevel(int level){
		SpeechScoreUtils.setRecognizeLevel(level);
		switch (level) {
		case 1:
			levelLayout1.setBackgroundResource(R.drawable.scrol_level_item_bg);
			levelLayout2.setBackgroundResource(0);
			levelLayout3.setBackgroundResource(0);
			scorePoint1.setVisibility(View.VISIBLE);
			scorePoint2.setVisibility(View.INVISIBLE);
			scorePoint3.setVisibility(View.INVISIBLE);
			scoreText1.setTextColor(getResources().getColor(R.color.level_white));
			scoreText2.setTextColor(getResources().getColor(R.color.level_gray));
			scoreText3.setTextColor(getResources().getColor(R.color.level_gray));
			break;
		case 2:
			levelLayout1.setBackgroundResource(0);
			levelLayout2.setBackgroundResource(R.drawable.scrol_level_item_bg);
			levelLayout3.setBackgroundResource(0);
			scorePoint1.setVisibility(View.INVISIBLE);
			scorePoint2.setVisibility(View.VISIBLE);
			scorePoint3.setVisibility(View.INVISIBLE);
			scoreText1.setTextColor(getResources().getColor(R.color.level_gray));
			scoreText2.setTextColor(getResources().getColor(R.color.level_white));
			scoreText3.setTextColor(getResources().getColor(R.color.level_gray));
			break;
		case 3:
			levelLayout1.setBackgroundResource(0);
			levelLayout2.setBackgroundResource(0);
			levelLayout3.setBackgroundResource(R.drawable.scrol_level_item_bg);
			scorePoint1.setVisibility(View.INVISIBLE);
			scorePoint2.setVisibility(View.INVISIBLE);
			scorePoint3.setVisibility(View.VISIBLE);
			scoreText1.setTextColor(getResources().getColor(R.color.level_gray));
			scoreText2.setTextColor(getResources().getColor(R.color.level_gray));
			scoreText3.setTextColor(getResources().getColor(R.color.level_white));
			break;
		}
	}
	
	/**
	 * Set once in initViews from the stored level. It is not updated by selectLevel.
	 */
	LinearLayout selectedLevelLayout ;
	
	
	// Shows the cache size in megabytes
	final void updateCacheSize() {
		long x = FileUtils.getDirSize(AppEnvironment.getVideoDir());
		// Multiplying by 1.0 forces floating-point division so the fraction survives, e.g.
		// 3,670,016 bytes / 1,048,576 = 3.50, shown as "(3.50M)". String.format uses the default
		// locale, so the decimal mark may be a comma.
		String size = String.format("%.2f", x * 1.0 /(1024 *1024));
		clearCacheText.setText(getResources().getString(R.string.clear_cache) + "(" + size + "M)");
	}

	/**
	 * 0 shows the off image and 1 the on image; any other value leaves the image as it was.
	 */
	final void updateMessageSwitch(int param) {
		switch(param) {
		case 0:
			chatPushImg.setImageResource(R.drawable.switch_off);
			break;
		case 1:
			chatPushImg.setImageResource(R.drawable.switch_on);
			break;
		}
	}

	/**
	 * Hands the hosting activity to ShareUtils.shareDefault and does nothing else.
	 */
	final void checkVersion() {
		ShareUtils.shareDefault(getActivity());
	}

	
	/**
	 * Same mapping as updateMessageSwitch, applied to the other-push image.
	 */
	final void updateOthersSwitch(int param) {
		switch(param) {
		case 0:
			otherPushImg.setImageResource(R.drawable.switch_off);
			break;
		case 1:
			otherPushImg.setImageResource(R.drawable.switch_on);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	

	/**
	 * Built on getActivity, so the fragment must be attached. Both buttons get listeners holding
	 * this fragment.
	 */
	final void showClearDataDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.clear_data);
		builder.setPositiveButton(getString(R.string.confirm), new SettingsConfirmDialogListener(this));
		builder.setNegativeButton(getString(R.string.cancel), new SettingsDismissDialogListener(this));
		builder.create().show();
	}

	/**
	 * Only sends the request. The mode also goes to the callback, so the requested value is known
	 * when the reply arrives; the switch image is not changed here.
	 */
	final void setMessageSwitch(final int mode) {
		SwitchRequest.setMessageSwitch(mode, new SettingsMessageSwitchCallback(this,mode));
	}

	final void clearCache() {
		// On the first call clearCacheTask is still null and is passed to cancelTask as it is.
		getParentActivity().cancelTask(clearCacheTask);
		clearCacheTask = new SettingsClearCacheTask(this);
		clearCacheTask.execute();
	}

	final void setOthersSwitch(final int mode) {
		SwitchRequest.setOtherSwitch(mode, new SettingsOthersSwitchCallback(this,mode));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with a null parent, so the layout parameters on the root element of the layout
		// are not applied against the container.
		return inflater.inflate(R.layout.fragment_settings, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before initViews, which uses the bound fields at once.
		Injector.inject(this, view);
		initViews();
	}
	
}
