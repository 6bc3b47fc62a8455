/*
 * Shows the activity's feedback list in reverse index order, with one reusable holder per inflated
 * row.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class FeedbackAdapter extends BaseAdapter {
	final FeedbackActivity activity;

	FeedbackAdapter(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Size is read live from the activity's list.
		return activity.feedbackList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With five entries, position 0 binds index 4 and position 4 binds index 0; isLast is
		// passed as true for every row, so times show whenever the model has them.
		FeedbackItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflaterUtils.inflate(activity, R.layout.feedback_item);
			holder = new FeedbackItemHolder(activity);
			// Holder fields are injected from the new view once and kept in its tag.
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FeedbackItemHolder) convertView.getTag();
		}

		// newest entries are shown last
		holder.bindModel(activity.feedbackList.get(activity.feedbackList.size() - 1 - position), true);

		return convertView;
	}
}
