package com.branelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Drawn on top of a list item to show that it is the picked one: the item's back view, in the
 * pressed gray.
 */
public class GyTopFrameView extends View {
	private static final int PRESSED_GRAY = 0x55000000;
	private View backView;

	public GyTopFrameView(Context context) {
		super(context);
	}

	public void setBackDrawable(View backView) {
		this.backView = backView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Drawable back = backView == null ? null : backView.getBackground();
		if (back == null || back.getConstantState() == null) {
			canvas.drawColor(PRESSED_GRAY);
			return;
		}
		// A copy, so the back view itself keeps its colours.
		Drawable shape = back.getConstantState().newDrawable().mutate();
		shape.setBounds(0, 0, getWidth(), getHeight());
		shape.setColorFilter(PRESSED_GRAY, PorterDuff.Mode.SRC_IN);
		shape.draw(canvas);
	}
}
