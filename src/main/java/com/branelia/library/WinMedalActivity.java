/*
 * Shows a won medal full screen over a spinning background and can close itself after a set time.
 * start packs the medal bitmap as "extra0" and the display time as "extra1". onCreate reads both
 * back, sizes and centres the background from the screen dimensions, and starts the spin. It then
 * posts CloseActivityTask on the app handler, and onDestroy cancels that task.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.branelia.channelmobileteacher.R;
import com.branelia.utility.ActivityLauncher;
import com.branelia.utility.TransitionType;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 赢得奖杯
 *
 */
public class WinMedalActivity extends BaseFragmentActivity {
	
	@ResId(R.id.medal_bg)
	private ImageView medalBgView;
	
	@ResId(R.id.medal)
	private ImageView medalView;
	/**
	 * @param context
	 * @param medalBitmap medal Bitmap
	 * @param displayTime display time in milliseconds
	 */
	public static void start(Context context, Bitmap medalBitmap,int displayTime) {
		Intent intent = new Intent(context, WinMedalActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("extra0", medalBitmap);
		intent.putExtras(bundle);
		intent.putExtra("extra1", displayTime);
		ActivityLauncher.launch(context, intent, TransitionType.NONE);
	}
	
	private Bitmap medalBitmap;
	
	private Runnable closeTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_win_medal);
		Injector.inject(this);
		
		// 自适应
		int bitmapWidth = 0;
		int bitmapHeight = 0;
		BitmapDrawable bmpDraw = (BitmapDrawable)medalBgView.getDrawable();
		if(null != bmpDraw && null != bmpDraw.getBitmap() && !bmpDraw.getBitmap().isRecycled()){
			bitmapWidth = bmpDraw.getBitmap().getWidth();
			bitmapHeight = bmpDraw.getBitmap().getHeight();
		}
		// The layout is left untouched when the background has no usable bitmap, because both
		// sizes then stay zero.
		RelativeLayout.LayoutParams medalLayoutParams = (RelativeLayout.LayoutParams)medalBgView.getLayoutParams();
		if(medalLayoutParams != null && bitmapWidth > 0 && bitmapHeight > 0){
			// The target height is the screen diagonal, and the width keeps the bitmap's aspect
			// ratio. On a 1080x1920 screen the diagonal is about 2202, so a 1000x1000 bitmap
			// becomes 2202x2202.
			int newScreenHeight = (int) Math.sqrt(AppEnvironment.screenHeight * AppEnvironment.screenHeight + AppEnvironment.screenWidth * AppEnvironment.screenWidth);
			int newScreenWidth = bitmapWidth * newScreenHeight / bitmapHeight;
			// The bitmap's own size is kept only when its height is above the diagonal and below
			// 1.2 times it.
			if(bitmapHeight <= newScreenHeight || bitmapHeight >= newScreenHeight * 1.2f){
				bitmapWidth = newScreenWidth;
				bitmapHeight = newScreenHeight;
			}
			// Margins go negative when the image is larger than the screen. In the 2202x2202
			// example they are -561 at the sides and -141 at top and bottom, which keeps the image
			// centred and past every edge.
			medalLayoutParams.leftMargin = (AppEnvironment.screenWidth	- bitmapWidth) / 2;
			medalLayoutParams.rightMargin = (AppEnvironment.screenWidth - bitmapWidth) / 2;
			medalLayoutParams.topMargin = (AppEnvironment.screenHeight - bitmapHeight) / 2;
			medalLayoutParams.bottomMargin = (AppEnvironment.screenHeight - bitmapHeight) / 2;
			medalBgView.setLayoutParams(medalLayoutParams);
		}
		
		
		// The pivot is the view centre, and 1800 degrees over 100 seconds is five turns of 20
		// seconds each, repeated without end.
		RotateAnimation animation = new RotateAnimation(0 ,1800 ,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100000);
		animation.setRepeatCount(Animation.INFINITE);
		
		this.medalBitmap = (Bitmap)getIntent().getExtras().getParcelable("extra0");
		medalView.setImageBitmap(medalBitmap);
		
		medalBgView.startAnimation(animation);
		
		int displayTime = getIntent().getIntExtra("extra1", 0);
		if (displayTime > 0) {
			closeTask = new CloseActivityTask(this);
			BraneliaApp.getHandler().postDelayed(closeTask, displayTime);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Removing the pending task keeps it from running after the activity is destroyed.
		if (closeTask != null) {
			BraneliaApp.getHandler().removeCallbacks(closeTask);
			closeTask = null;
		}
		super.onDestroy();
	}
}
