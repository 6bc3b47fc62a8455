/*
 * Keeps the last 32 amplitudes in a ring and draws one bar per slot; setNextAmplitude overwrites a
 * slot and asks for a redraw, and onDraw reads the ring.
 */
package com.branelia.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars of the latest amplitudes (0..1), newest on the right, mirrored about the middle line.
 */
public class MusicWaveView extends View {
	private final float[] amplitudes = new float[32];
	/**
	 * Slot the next amplitude overwrites, which is also the oldest kept value; stays in 0..31.
	 */
	private int next;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MusicWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x2A, 0x7F, 0xD4));
	}

	public void setNextAmplitude(float amplitude) {
		amplitudes[next] = amplitude;
		next = (next + 1) % amplitudes.length;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float barWidth = (float) getWidth() / amplitudes.length;
		float middle = getHeight() / 2f;
		for (int i = 0; i < amplitudes.length; i++) {
			// Starting at next reads oldest to newest, e.g. next = 5 puts slot 5 in bar 0 and slot
			// 4 in bar 31; at least 1 pixel, so silence still shows.
			float half = Math.max(1, amplitudes[(next + i) % amplitudes.length] * middle);
			canvas.drawRect(i * barWidth + 1, middle - half, (i + 1) * barWidth - 1, middle + half, paint);
		}
	}
}
