/*
 * Full-screen, dimmed popup that shows one image and, optionally, an action button whose behaviour
 * depends on the action drawable id. The static helper builds it and shows it centred over the
 * activity's root view. The action button reports a stats event and then either opens a stored web
 * page or starts a capture screen. The close button dismisses the popup.
 */
package com.branelia.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.branelia.activity.GyCaptureActivity;
import com.branelia.activity.WebPageActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.ToastUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogVipPrivilege extends PopupWindow {
	@ResId(R.id.img)
	private ImageView img;
	@ResId(R.id.btnAction)
	private ImageView btnAction;
	@ResId(R.id.btnClose)
	private View btnClose;
	Context context;
	private int resId;
	int actionResId;

	public DialogVipPrivilege(Context _context, int _resId, int _actionResId) {
		context = _context;
		resId = _resId;
		actionResId = _actionResId;
		initView();
	}

	private void initView() {
		View view = LayoutInflaterUtils.inflate(context,R.layout.dialog_vip_privilege, null);
		setContentView(view);
		setWidth(AppEnvironmentUtils.getScreenWidth(context));
		setHeight(AppEnvironmentUtils.getScreenHeight(context));
		// The popup is focusable, has a translucent background and has outside touches turned off,
		// so a touch outside the content does not close it.
		setFocusable(true);

		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucent_black_50));
		setBackgroundDrawable(dw);

		setOutsideTouchable(false);
		Injector.inject(this, view);
		img.setImageResource(resId);
		// An actionResId of -1 hides the action button. Any other value becomes the button image
		// and also picks the switch case on click, so an id without a case gives a button that
		// does nothing.
		if(actionResId == -1){
			btnAction.setVisibility(View.GONE);
		}else{
			btnAction.setVisibility(View.VISIBLE);
			btnAction.setImageResource(actionResId);
		}
		btnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (actionResId) {
				case R.drawable.goodlist_go_gvie_book:
					StatsReporter.getInstance().reportActionType(StatsKeys.actionParam161);
					// The group-purchase URL comes from shared preferences; a null or empty value
					// shows a toast instead of opening a page.
					String groupUrl = SharedPreferencesUtils.getString("groupPurchase",null);
					if(!TextUtils.isEmpty(groupUrl)){
						WebPageActivity.start(context, "", groupUrl);
					}else{
						ToastUtils.showToast(context, "无购书");
					}
					break;
				case R.drawable.goodlist_go_bind_tv:
					StatsReporter.getInstance().reportActionType(StatsKeys.actionParam158);
					((BaseFragmentActivity)context).startActivity(GyCaptureActivity.class);
					break;
				default:
					break;
				}
			}
		});
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	public static DialogVipPrivilege showDialogVipPrivilege(Activity _activity,int _resId,int _actionResId){
		DialogVipPrivilege dialog = new DialogVipPrivilege(_activity,_resId,_actionResId);
		dialog.showAtLocation(_activity.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
		return dialog;
	}
}
