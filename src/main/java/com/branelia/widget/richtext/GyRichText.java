/*
 * Builds a TextView's content by appending pieces. Each piece is spanned with its own pixel size,
 * its own colour and a click handler that passes back the piece's text. reset empties the text, so
 * the next addText starts fresh.
 */
package com.branelia.widget.richtext;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text built from pieces, each with its own size and colour, and each telling its listener when
 * tapped.
 */
public class GyRichText extends TextView {

	public GyRichText(Context context) {
		super(context);
		// LinkMovementMethod routes taps to the ClickableSpans; without it the pieces would not
		// react.
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public GyRichText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void reset() {
		setText("");
	}

	public void addText(final String text, int textSize, final int color, final GyRichTextListener listener) {
		SpannableString piece = new SpannableString(text);
		piece.setSpan(new AbsoluteSizeSpan(textSize), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		piece.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (listener != null) {
					listener.onClick(widget, text);
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Only the colour is set, so pieces draw without the default link underline.
				ds.setColor(color);
			}
		}, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		append(piece);
	}
}
