/*
 * Full-screen popup that asks the user to spend an amount to unlock content. A static
 * showPopupwindow reports a display action tagged with the title, builds the popup and shows it
 * centred over the activity's root view. Construction inflates the layout, injects the annotated
 * views, writes the message and attaches the click listeners. The listeners read mCallBack and
 * title directly, which is why those fields are package-private.
 */
package com.branelia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class UnlockPopupwindow extends PopupWindow{
	
	private Context mContext;
	@ResId(R.id.affirm_button)
	private ImageView  mAffirmBtn;
	@ResId(R.id.unlock_group)
	private ViewGroup  mGroup;
	@ResId(R.id.unlock_txt)
	private TextView mUnlockTxt;
	UnlockCallBack mCallBack;

	/**
	 * Stays null when the four-argument constructor is used.
	 */
	DismissCallBack mDdismissCallBack;

	private int mGbNum;
	String title;

	public UnlockPopupwindow(Context context, int num,UnlockCallBack callBack,DismissCallBack dismissCallBack,String title){
		mCallBack = callBack;
		mContext = context;
		mGbNum = num;
		mDdismissCallBack = dismissCallBack;
		this.title = title;
		init();
	}

	public UnlockPopupwindow(Context context, int num,UnlockCallBack callBack,String title){

		mCallBack = callBack;
		mContext = context;
		mGbNum = num;
		this.title = title;
		init();
	}
	
	private void init() {
		
		View view = LayoutInflater.from(mContext).inflate(R.layout.widget_unlock, null);
		
		setContentView(view);

		// Fills the @ResId fields from the inflated view; the text and listener calls below depend
		// on it having run.
		Injector.inject(this, view);
		
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);

		// The message text embeds mGbNum, the amount passed to the constructor.
		mUnlockTxt.setText("        您还未解锁该故事，立即使用呱币解锁，获30天使用时间。解锁所需" + mGbNum + "呱币。");
		
		mGroup.setOnClickListener(new UnlockGroupClickListener(this));
		mAffirmBtn.setOnClickListener(new UnlockAffirmClickListener(this));
		
		
	}

	public interface UnlockCallBack {
		void unlock();
	}

	public interface DismissCallBack {
		void dismiss();
	}

	public static void showPopupwindow(Context context, int num,UnlockCallBack callBack,DismissCallBack dismissCallBack,String title){
		String param = "";
		if(!TextUtils.isEmpty(title)) {
			param = title;
		}
		StatsReporter.getInstance().reportAction(StatsKeys.actionParam168, param);
		UnlockPopupwindow dialog = new UnlockPopupwindow(context, num, callBack,dismissCallBack,title);
		// The context is cast to BaseFragmentActivity, so passing any other Context throws
		// ClassCastException.
		dialog.showAtLocation(((BaseFragmentActivity)context).getWindow().getDecorView().getRootView(),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Same as the five-argument variant but without a dismiss callback.
	 */
	public static void showPopupwindow(Context context, int num,UnlockCallBack callBack, String title){
		String param = "";
		if(!TextUtils.isEmpty(title)) {
			param = title;
		}
		StatsReporter.getInstance().reportAction(StatsKeys.actionParam168, param);
		UnlockPopupwindow dialog = new UnlockPopupwindow(context, num, callBack,title);
		dialog.showAtLocation(((BaseFragmentActivity)context).getWindow().getDecorView().getRootView(),
				Gravity.CENTER, 0, 0);
	}

}
