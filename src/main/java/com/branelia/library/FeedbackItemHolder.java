/*
 * Binds one feedback entry to its row: the user's comment with its time and, when present, the
 * reply with its time.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDFeedbackModel;
import com.branelia.utility.TimeFormatUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class FeedbackItemHolder {
	final FeedbackActivity activity;

	/**
	 * These fields are filled by Injector from the resource ids when bindViews runs, so bindModel
	 * must only be called after it.
	 */
	@ResId(R.id.feedbackme)
	TextView feedbackMeView;
	@ResId(R.id.feedbacktime)
	TextView feedbackTimeView;
	@ResId(R.id.replay)
	TextView replyView;
	@ResId(R.id.replaytime)
	TextView replyTimeView;

	FeedbackItemHolder(FeedbackActivity activity) {
		this.activity = activity;
	}

	final void bindViews(View contextView) {
		Injector.inject(this, contextView);
	}

	final void bindModel(HDFeedbackModel model, boolean isLast) {
		// All four views start hidden so a recycled row shows nothing left from its previous
		// entry.
		feedbackTimeView.setVisibility(View.GONE);
		feedbackMeView.setVisibility(View.GONE);
		replyTimeView.setVisibility(View.GONE);
		replyView.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(model.createDate)) {
			// Times show only when isLast is true.
			feedbackTimeView.setVisibility(isLast ? View.VISIBLE : View.GONE);
			feedbackTimeView.setText(TimeFormatUtils.formatTime(activity, model.createDate));
		}

		if (!TextUtils.isEmpty(model.comment)) {
			feedbackMeView.setVisibility(View.VISIBLE);
			feedbackMeView.setText(model.comment);
		}

		if (!TextUtils.isEmpty(model.reply)) {
			// A reply time that is empty or the string 0 stays hidden while the reply text still
			// shows.
			if (!TextUtils.isEmpty(model.replayTime) && !model.replayTime.equals("0")) {
				replyTimeView.setVisibility(isLast ? View.VISIBLE : View.GONE);
				replyTimeView.setText(TimeFormatUtils.formatTime(activity, model.replayTime));
			}

			if (!TextUtils.isEmpty(model.reply)) {
				replyView.setVisibility(View.VISIBLE);
				replyView.setText(model.reply);
			}
		}

	}
}
