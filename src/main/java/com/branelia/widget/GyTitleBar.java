/*
 * Builds one square image button in the constructor, its side taken from the account title-bar
 * height, and adds it as gone. The three setters only forward to that button, so it shows only
 * after setLeftVisiable is given VISIBLE.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.channelmobileteacher.R;

/**
 * A title bar with a left button, hidden until shown; the title is the bar's own child views.
 */
public class GyTitleBar extends RelativeLayout {
	private final ImageView leftButton;

	public GyTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		leftButton = new ImageView(context);
		leftButton.setId(R.id.titlebar_left_btn);
		leftButton.setVisibility(View.GONE);
		int size = getResources().getDimensionPixelSize(R.dimen.account_titlebar_height);
		// Added in the constructor, before an inflater adds any XML children, so the button is the
		// bar's first child.
		addView(leftButton, new LayoutParams(size, size));
	}

	public void setLeftVisiable(int visibility) {
		leftButton.setVisibility(visibility);
	}

	public void setLeftDrawable(int resId) {
		leftButton.setImageResource(resId);
	}

	public void setLeftBtnListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}
}
