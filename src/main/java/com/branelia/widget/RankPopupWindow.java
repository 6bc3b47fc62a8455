/*
 * Builds a full-screen popup, fills its title and list views through Injector, and in the
 * constructor asks RankApi for last week's list of the given type. When a successful reply with a
 * list arrives, showRanks rebuilds the list as one plain TextView per line through addLine; a
 * failed or empty reply leaves the list as the layout has it.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.RankApi;
import com.branelia.network.model.HDRankModel;
import com.branelia.network.response.HDRankResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Full-screen popup with last week's winners of one ranking (type 1 medals, 2 works), loaded from
 * the server when it is built. Tapping anywhere closes it.
 */
public class RankPopupWindow extends PopupWindow implements View.OnClickListener {

	@ResId(R.id.rankpopup_title)
	private TextView titleView;
	@ResId(R.id.rankpopup_list)
	private LinearLayout listLayout;

	/**
	 * Kept so addLine can create its TextViews after the constructor has returned, when the reply
	 * arrives.
	 */
	private Context context;

	public RankPopupWindow(Context context, int type) {
		this.context = context;
		View view = LayoutInflaterUtils.inflate(context, R.layout.widget_rankpopup);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		Injector.inject(this, view);
		// Any type other than 1 gets the works title.
		titleView.setText(type == 1 ? "上周奖牌榜" : "上周作品榜");
		view.setOnClickListener(this);
		// The request is sent before the caller shows the popup, so the lines appear later,
		// whenever the reply comes.
		RankApi.getLastWeekRankList(type, new HttpCallback<HDRankResponse>() {
			@Override
			public void onSuccess(HDRankResponse response) {
				if (response.isSuccess() && response.hdRankModels != null)
					showRanks(response);
			}

			@Override
			public void onFailed(HDRankResponse response, Throwable error) {
			}
		});
	}

	/** One line a child: "第1名  name"; the user's own line comes last when the server sends it. */
	private void showRanks(HDRankResponse response) {
		// Cleared first so the lines replace whatever the list held instead of adding to it.
		listLayout.removeAllViews();
		for (HDRankModel model : response.hdRankModels)
			addLine("第" + model.rank + "名  " + model.name);
		// A rank of 0 or less is not shown, so a user outside the ranking gets no line of their
		// own.
		if (response.myRankModel != null && response.myRankModel.rank > 0)
			addLine("我上周排第" + response.myRankModel.rank + "名");
	}

	private void addLine(String text) {
		TextView line = new TextView(context);
		line.setText(text);
		line.setTextColor(0xFF333333);
		// The size is in sp, while the padding below is in raw pixels.
		line.setTextSize(16);
		line.setPadding(0, 6, 0, 6);
		listLayout.addView(line);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
