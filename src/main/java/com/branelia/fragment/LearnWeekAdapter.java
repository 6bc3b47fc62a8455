/*
 * Binds each report through a LearnWeekViewHolder kept in the row view's tag, so views are looked
 * up once per inflated row and reused when the row is recycled. A report's day field picks one of
 * two layouts, and the other is hidden. Week rows also show the current default child's name,
 * avatar and crown from AppState. Both kinds of row get a new click listener bound to that row's
 * model.
 */
package com.branelia.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.LearnweekModel;
import com.branelia.utility.DateUtils;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * Rows of fragment.weekReports, the reports the pushes left on the device. A report with a day is a
 * day report (its growth that day); one without is a week report from monday to sunday. Each opens
 * the growth ranking of its day or week.
 */
class LearnWeekAdapter extends BaseAdapter {
	final LearnWeekFragment fragment;
	final Context context;

	LearnWeekAdapter(LearnWeekFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		return fragment.weekReports.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.weekReports.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LearnWeekViewHolder holder;
		// First use of this row view: the views are injected into a new holder, which is stored in
		// the tag for later binds to read back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_learnweek, null);
			holder = new LearnWeekViewHolder(this);
			holder.injectViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LearnWeekViewHolder) convertView.getTag();
		}
		LearnweekModel model = fragment.weekReports.get(position);
		holder.learnweekDate.setText(model.date);
		// TextUtils.isEmpty treats null and "" alike, so a report with either value is shown as a
		// week report.
		if (!TextUtils.isEmpty(model.day)) {
			// Both layouts are set on each bind, since a recycled row may have shown the other
			// kind.
			holder.weekLayout.setVisibility(View.GONE);
			holder.todayLayout.setVisibility(View.VISIBLE);
			holder.todayDay.setText(DateUtils.formatDate(model.day));
			holder.todayCzz.setText("成长值 " + model.growcount);
			holder.todayLookFriend.setOnClickListener(new LearnWeekDayClickListener(this, model));
		} else {
			holder.todayLayout.setVisibility(View.GONE);
			holder.weekLayout.setVisibility(View.VISIBLE);
			holder.weekDate.setText(DateUtils.formatDate(model.monday) + "-" + DateUtils.formatDate(model.sunday));
			HDChildrenModel child = AppState.getInstance().getCurrentUser().getDefaultChildren();
			if (child != null) {
				holder.weekChildName.setText(child.getChildrenName());
				ImageProxy.displayAvatar(holder.weekAvatar, child.photo);
				fragment.setVipLevel(child.viplevel, child.sex, holder.weekCrown);
			}
			holder.weekCzz.setText("本周成长值 " + model.growcount);
			holder.weekAddnlz.setText("比上周多 " + model.growmore);
			holder.weekLookFriend.setOnClickListener(new LearnWeekRangeClickListener(this, model));
		}
		return convertView;
	}
}
