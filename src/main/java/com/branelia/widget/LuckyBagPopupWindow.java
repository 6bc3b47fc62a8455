/*
 * Inflates the bag layout into a full-screen popup and sends clicks from both the bag view and the
 * root view to one handler, which tells them apart by identity. A bag tap calls
 * StudyScoreApi.openFudai and, on a successful reply, writes the server's message into the bag
 * text view.
 */
package com.branelia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.StudyScoreApi;
import com.branelia.network.model.LuckBagModel;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * The lucky bag won by finishing a lesson. Tapping the bag opens it on the server (the model's
 * selectLuckBag is the bag's id) and shows what the server says; tapping around closes it.
 */
public class LuckyBagPopupWindow extends android.widget.PopupWindow implements View.OnClickListener {

	private final LuckBagModel model;
	private final View bagView;

	public LuckyBagPopupWindow(Context context, LuckBagModel model) {
		this.model = model;
		View view = LayoutInflater.from(context).inflate(R.layout.widget_lucky_bag, null);
		setContentView(view);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		bagView = view.findViewById(R.id.luckybag_open);
		bagView.setOnClickListener(this);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A tap outside the bag, or a bag id that is empty or not all digits (for example "12a"),
		// just closes the popup, so parseInt below is never given such a value.
		if (v != bagView || TextUtils.isEmpty(model.selectLuckBag) || !TextUtils.isDigitsOnly(model.selectLuckBag)) {
			dismiss();
			return;
		}
		// Disabled so further taps send no more open requests; nothing here enables it again, so a
		// bag opens once per popup.
		bagView.setEnabled(false);
		StudyScoreApi.openFudai(Integer.parseInt(model.selectLuckBag), new HttpCallback<GyBaseResponse>() {
			@Override
			public void onSuccess(GyBaseResponse response) {
				// A reply that is not a success leaves the popup open with its text unchanged.
				if (response.isSuccess()) {
					((TextView) getContentView().findViewById(R.id.luckybag_text)).setText(response.getMessage());
				}
			}

			@Override
			public void onFailed(GyBaseResponse response, Throwable error) {
				dismiss();
			}
		});
	}
}
