package com.branelia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Full-screen popup shown when all four study tabs of a scene are passed. A completed round also
 * offers the next one. Each button hands its index (0 back, 1 next) to the callback and closes.
 */
public class LearnFinishPopupwindow extends PopupWindow implements View.OnClickListener {

	public interface ClickCallBack {
		void doAction(int which);
	}

	@ResId(R.id.learnfinish_text)
	private TextView textView;
	@ResId(R.id.learnfinish_back)
	private TextView backButton;
	@ResId(R.id.learnfinish_next)
	private TextView nextButton;

	private final ClickCallBack callBack;

	public LearnFinishPopupwindow(Context context, boolean isCompleted, ClickCallBack callBack) {
		this.callBack = callBack;
		View view = LayoutInflater.from(context).inflate(R.layout.widget_learn_finish, null);
		setContentView(view);
		Injector.inject(this, view);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		textView.setText(isCompleted ? R.string.learn_finish_round : R.string.learn_finish_scene);
		nextButton.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (callBack != null) {
			callBack.doAction(v == nextButton ? 1 : 0);
		}
	}
}
