/*
 * Until setOutTextColor is called, drawing is TextView's own. Afterwards onDraw first draws the
 * laid-out text as strokes in the outline colour, then restores the paint and lets TextView draw
 * the normal fill over it.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose letters get an outline in a colour of their own, drawn under the normal text.
 */
public class StrokeTextView extends TextView {

	private int outTextColor;
	private boolean hasOutColor = false;

	public StrokeTextView(Context context) {
		super(context);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOutTextColor(int color) {
		outTextColor = color;
		hasOutColor = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (hasOutColor && layout != null) {
			TextPaint paint = getPaint();
			int color = paint.getColor();
			paint.setStyle(Paint.Style.STROKE);
			// A sixth of the text size, e.g. 6 px for 36 px text; the stroke is centred on the
			// glyph edge, so half of it shows outside the fill.
			paint.setStrokeWidth(getTextSize() / 6);
			paint.setColor(outTextColor);
			canvas.save();
			// The layout draws from its own origin, so the canvas is moved by the total padding to
			// match where TextView draws the text.
			canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
			layout.draw(canvas);
			canvas.restore();
			// Style and colour go back because super.onDraw uses this same paint; left as STROKE,
			// the normal text would be drawn hollow.
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(color);
		}
		super.onDraw(canvas);
	}
}
