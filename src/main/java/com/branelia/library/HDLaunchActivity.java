/*
 * Shows the launch splash, optionally overlaid by a cached advert image, while a five-second timer
 * on the activity handler waits to move on. onCreate picks a channel-specific drawable, starts
 * analytics and push, records the installed version and then requests permissions through
 * LaunchPermissionCallback. The timer posts LaunchDelayRunnable. Tapping skip cancels it and goes
 * to the guide or main screen, and tapping an advert cancels it and opens the main screen with the
 * advert attached.
 */
package com.branelia.library;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.branelia.AppEnvironment;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.SplashAdvertManager;
import com.branelia.network.model.AdvertModel;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.branelia.service.GexinDeamonService;
import com.igexin.sdk.PushManager;

public class HDLaunchActivity extends BaseFragmentActivity implements View.OnClickListener {

	@ResId(R.id.splash)
	private ImageView splashView;

	@ResId(R.id.skip)
	private ImageView skipView;
	
	private AdvertModel advert;
	
	/**
	 * Arms the 5000 ms fallback before the advert loads, so the splash ends even if nothing is
	 * tapped.
	 */
	final void setupSplash() {
		getHandler().postDelayed(new LaunchDelayRunnable(this), 5000);

		skipView.setOnClickListener(this);
		splashView.setOnClickListener(this);

		loadSplashAdvert();
	}
	
	/**
	 * The skip button is offered only when an advert is shown; requestAdList is called in both
	 * cases.
	 */
	private void loadSplashAdvert() {
		advert = SplashAdvertManager.getSplashAdvert();
		if (advert != null) {
			ImageProxy.displayImage(splashView, advert.getAdimg());
			skipView.setVisibility(View.VISIBLE);
		} else {
			skipView.setVisibility(View.GONE);
		}
		SplashAdvertManager.requestAdList();
	}
	
	private void requestAppPermissions() {
		requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.RECORD_AUDIO}, new LaunchPermissionCallback(this));
	}

	private void openMainWithAdvert() {
		Intent intent = new Intent();
		intent.setClass(HDLaunchActivity.this, NewMainActivity.class);
		intent.putExtra("type", "launch");
		intent.putExtra("launchType", 25);
		intent.putExtra("advert", advert);
		startActivity(intent);
		finish();
	}
	
	private void checkUserUpdate() {
		// The default equals the current version, so a missing key counts as unchanged; because
		// onCreate stores the version on first run, only a different stored version yields "1".
		if (SharedPreferencesUtils.getString("is_update_user", AppEnvironment.versionName).equals(AppEnvironment.versionName)) {
			AppEnvironment.unusedPath = "0";
		} else {
			AppEnvironment.unusedPath = "1";
		}
	}
	
	final void goToMain() {
		// Defaults to false, so a fresh install goes to GuideActivity.
		boolean isGuided = SharedPreferencesUtils.getBoolean("show_guide", false);
		if (!isGuided) {
			startActivity(GuideActivity.class);
		} else {
			startActivity(NewMainActivity.class);
		}

		finish();
	}
	
	@Override
	public void onClick(View v) {
		if (v == skipView) {
			// Clearing all handler callbacks cancels the pending LaunchDelayRunnable, so the
			// screen is not left a second time by the timer.
			getHandler().removeCallbacksAndMessages(null);
			goToMain();
		} else if (v == splashView) {
			// Without an advert, splash taps are ignored and the timer keeps running.
			if (advert != null) {
				getHandler().removeCallbacksAndMessages(null);
				openMainWithAdvert();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHideSystemUI(true);
		setContentView(R.layout.activity_launch);
		Injector.inject(this);
		
		// getIdentifier returns 0 when no drawable named launch_ plus the channel exists, leaving
		// the layout's default image.
		String imgId = "launch_" + AppEnvironment.channel;
		int id = getResources().getIdentifier(imgId, "drawable", AppEnvironment.packageName);
		GyLog.e("id----------id = " + id);
		if (id > 0) {
			splashView.setImageResource(id);  
		}
		
		GyAnalyseProxy.initInLaunchActivity(this);
		
		//初始化个推推送
		PushManager.getInstance().initialize(getApplicationContext()); 
		// Keeps the push service alive while the app runs.
		startService(new Intent(this, GexinDeamonService.class));
		GyLog.d("GexinPush ------------gexin initialize()....................");
		
		SharedPreferencesUtils.putString("net_change", "unknow");
		
		// Seeds is_update_user only when it is empty, so checkUserUpdate compares against the
		// version first recorded.
		if (TextUtils.isEmpty(SharedPreferencesUtils
				.getString("is_update_user", ""))) {
			SharedPreferencesUtils.putString("is_update_user",
					AppEnvironment.versionName);
		}
		
		checkUserUpdate();

		requestAppPermissions();
	}
}
