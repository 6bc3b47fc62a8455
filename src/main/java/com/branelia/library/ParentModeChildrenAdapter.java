/*
 * Lists the parent's children as rows showing avatar, name and an age label. createItemView reuses
 * or inflates a row, and bindChildView fills it from the child model and today's date. The shared
 * click effect is then attached with the avatar as its view.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.utility.DateUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

class ParentModeChildrenAdapter extends ClickEffectAdapter {
	final ParentModeActivity activity;
	/**
	 * Backing list read by getCount and bindChildView. getChildren hands out this same object, so
	 * callers fill it in place and getCount sees their changes.
	 */
	private ArrayList<HDChildrenModel> children = new ArrayList<HDChildrenModel>();

	ParentModeChildrenAdapter(ParentModeActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Age is counted in whole calendar months: only the year and month of today and of the
	 * birthday are compared, and days are ignored.
	 */
	private void bindChildView(ParentModeChildViewHolder holder, int position) {
		HDChildrenModel m = children.get(position);
		ImageProxy.displayAvatar(holder.avatar, m.photo, R.drawable.parentmode_avatar_boy_bg);
		holder.nameView.setText(m.getChildrenName());

		String date = DateUtils.getCurrentDate();
		// The current date must split on "-" into a numeric year followed by a numeric month, or
		// parsing throws.
		String[] dateStr = date.split("-");
		int year = Integer.parseInt(dateStr[0]);
		int month = Integer.parseInt(dateStr[1]);

		// An empty or "0" birthday clears the age view and returns early.
		if (TextUtils.isEmpty(m.birthday) || m.birthday.equals("0")) {
			holder.ageView.setText("");
			return;
		}
		// The birthday is read as four year digits then two month digits, so "201906..." yields
		// 2019 and 6. A shorter or non-numeric value throws.
		int birthYear = Integer.parseInt(m.birthday.substring(0, 4));
		int birthMonth = Integer.parseInt(m.birthday.substring(4, 6));
		int displayYear = year - birthYear;
		int displayMonth = month - birthMonth;
		if (displayYear == 0) {
			if (displayMonth > 0) {
				// 小于一岁的展示个月数，例如：10个月
				holder.ageView.setText(displayMonth + activity.getString(R.string.childrenmonth));
			} else if (displayMonth == 0) {
				// 出生当月的情况
				holder.ageView.setText(activity.getString(R.string.childrennomonth));
			} else {
				// 未出生的情况
				holder.ageView.setText(activity.getString(R.string.childrennobirth));
			}
		} else if (displayYear > 0) {
			if (displayMonth > 0) {
				// 展示x岁x个月，例如：5岁10个月
				holder.ageView.setText(displayYear + activity.getString(R.string.childrenyear) + displayMonth + activity.getString(R.string.childrenmonth));
			} else if (displayMonth == 0) {
				holder.ageView.setText(displayYear + activity.getString(R.string.childrenyear));
			} else {
				// 小于0月份，年份需要转为月份显示
				displayYear -= 1;
				displayMonth += 12;
				// A birth late in the previous calendar year ends here with months only, e.g.
				// 2023-11 seen in 2024-02 gives 3 months.
				if (displayYear == 0) {
					holder.ageView.setText(displayMonth + activity.getString(R.string.childrenmonth));
				} else {
					holder.ageView.setText(displayYear + activity.getString(R.string.childrenyear) + displayMonth + activity.getString(R.string.childrenmonth));
				}
			}
		} else {
			// 未出生的情况
			holder.ageView.setText(activity.getString(R.string.childrennobirth));
		}
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		ParentModeChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ParentModeChildViewHolder(this);
			convertView = LayoutInflaterUtils.inflate(activity, R.layout.children_item);
			holder.avatar = (ImageView) convertView.findViewById(R.id.childrenavatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.childrenname);
			holder.ageView = (TextView) convertView.findViewById(R.id.childrenage);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set in its tag when it was first inflated.
			holder = (ParentModeChildViewHolder) convertView.getTag();
		}

		bindChildView(holder, position);

		bindClickEffect(convertView, position, holder.avatar, true);
		return convertView;
	}

	@Override
	public int getCount() {
		return children.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	public ArrayList<HDChildrenModel> getChildren() {
		return children;
	}
}
