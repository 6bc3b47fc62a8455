/*
 * Supplies the seven rows of the parent-mode menu from parallel arrays of titles, introductions
 * and icons, indexed by row. Activity callbacks use the setters to change the login title, the
 * recommend text and the two red-point flags. Those changes appear only after the caller calls
 * notifyDataSetChanged, because getView reads the arrays and flags each time it builds a row.
 */
package com.branelia.library;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.utility.DateUtils;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class ParentModeMenuAdapter extends BaseAdapter {
	final ParentModeActivity activity;
	/**
	 * Filled in the constructor from string resources. Its length of 7 is the row count that
	 * getCount returns.
	 */
	private String[] menuTitles;
	/**
	 * Starts empty for every row. Only row 2 is changed later, by setRecommendText.
	 */
	private String[] menuIntroductions = {"", "", "", "", "", "", "", ""};
	/**
	 * Icons in the same row order as menuTitles, so row i shows menuIcons[i].
	 */
	private int[] menuIcons = {
			R.drawable.parentmode_login_new,
			R.drawable.parentmode_buy_vip_new,
			R.drawable.parentmode_recommend_,
			R.drawable.parentmode_nailizhi,
			R.drawable.parentmode_learn_week,
			R.drawable.parentmode_group_new,
			R.drawable.parentmode_setting_new
	};
	private boolean recommendRedShow = false;
	private boolean groupRedShow = false;

	ParentModeMenuAdapter(ParentModeActivity activity) {
		super();
		this.activity = activity;
		menuTitles = new String[]{
				activity.getResources().getString(R.string.parentmode_login),
				activity.getResources().getString(R.string.parentmode_buy),
				activity.getResources().getString(R.string.parentmode_recommend_person),
				activity.getResources().getString(R.string.parentmode_naili),
				activity.getResources().getString(R.string.parentmode_learn_week),
				activity.getResources().getString(R.string.parentmode_group),
				activity.getResources().getString(R.string.parentmode_setting),
		};
	}

	/**
	 * Null or empty info puts a fixed fallback text on the recommend row instead.
	 */
	void setRecommendText(String info) {
		if (!TextUtils.isEmpty(info)) {
			menuIntroductions[2] = info;
		} else {
			menuIntroductions[2] = "还没推荐人呢！";
		}
	}

	/**
	 * Switches row 0's title between the login and logout strings; the row's icon stays the same.
	 */
	void setLoginText(boolean login) {
		if (!login) {
			menuTitles[0] = activity.getResources().getString(R.string.parentmode_login);
		} else {
			menuTitles[0] = activity.getResources().getString(R.string.parentmode_logout);
		}
	}

	final void setRecommendRedPoint(boolean show) {
		recommendRedShow = show;
	}

	final void setGroupRedPoint(boolean show) {
		groupRedShow = show;
	}

	@Override
	public int getCount() {
		return menuTitles.length;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// A new row is inflated on every call and convertView is not reused, so each row is
		// rebuilt from the current arrays and flags.
		View itemView = LayoutInflaterUtils.inflate(activity, R.layout.parentmode_bottommenu_item);
		TextView titleView = (TextView) itemView.findViewById(R.id.btn_title);
		TextView introduceView = (TextView) itemView.findViewById(R.id.btn_introduce);
		ImageView titleIcon = (ImageView) itemView.findViewById(R.id.btn_title_icon);
		ImageView redPoint = (ImageView) itemView.findViewById(R.id.red_point);

		if (i == 0) {
			titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
			introduceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
		}

		titleView.setVisibility(View.VISIBLE);
		titleIcon.setVisibility(View.VISIBLE);
		titleView.setText(menuTitles[i]);
		introduceView.setText(menuIntroductions[i]);
		titleIcon.setImageResource(menuIcons[i]);

		// The red point follows the recommend flag on row 2 and the group flag on row 5. It is
		// hidden on all other rows.
		if (i == 2) {//推荐好友
			if (recommendRedShow) {
				redPoint.setVisibility(View.VISIBLE);
			} else {
				redPoint.setVisibility(View.GONE);
			}
		} else if (i == 5) {
			if (groupRedShow) {
				redPoint.setVisibility(View.VISIBLE);
			} else {
				redPoint.setVisibility(View.GONE);
			}
		} else {
			redPoint.setVisibility(View.GONE);
		}

		// On row 1, a user whose VIP level is above 0 sees the success text with the formatted
		// payEndTime on a second line, in place of the plain introduction. With no current user,
		// the plain text stays.
		if (AppState.getInstance().getCurrentUser() != null && i == 1) {
			if (AppState.getInstance().getCurrentUser().getVipLevel() > 0) {
				introduceView.setText(activity.getResources().getString(R.string.parentmode_buy_vip_success_introduce) + "\n" + DateUtils.formatDate(AppState.getInstance().getCurrentUser().payEndTime));
			}
		}

		ViewEffectUtils.darkenTextColor(titleView);
		ViewEffectUtils.darkenTextColor(introduceView);
		return itemView;
	}
}
