package com.branelia.widget.face;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * The chat faces. A face travels in message text as its code, such as "[微笑]", and is shown as a
 * small round picture in the face's colour.
 */
public class FaceData {
	static final String[] CODES = { "[微笑]", "[大笑]", "[害羞]", "[哭]", "[生气]", "[惊讶]", "[爱心]", "[赞]",
			"[加油]", "[睡觉]", "[得意]", "[难过]", "[鼓掌]", "[握手]", "[太阳]", "[月亮]" };
	static final int[] COLORS = { 0xFFFFC107, 0xFFFF9800, 0xFFF48FB1, 0xFF42A5F5, 0xFFE53935, 0xFFAB47BC,
			0xFFEC407A, 0xFF66BB6A, 0xFFFF7043, 0xFF78909C, 0xFF26C6DA, 0xFF5C6BC0, 0xFF9CCC65, 0xFF8D6E63,
			0xFFFFEB3B, 0xFF3949AB };

	private static FaceData instance;

	public static synchronized FaceData getInstance() {
		if (instance == null) {
			instance = new FaceData();
		}
		return instance;
	}

	private FaceData() {
	}

	Drawable getFaceDrawable(int index, int size) {
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		drawable.getPaint().setColor(COLORS[index]);
		drawable.setIntrinsicWidth(size);
		drawable.setIntrinsicHeight(size);
		drawable.setBounds(0, 0, size, size);
		return drawable;
	}

	/**
	 * Replaces every face code in the text with its picture, sized to the view's text. Null text
	 * gives an empty string.
	 */
	public CharSequence processTextForFace(TextView textView, String text) {
		if (text == null) {
			return "";
		}
		SpannableString spannable = new SpannableString(text);
		int size = (int) (textView.getTextSize() * 1.3f);
		for (int i = 0; i < CODES.length; i++) {
			int start = text.indexOf(CODES[i]);
			while (start >= 0) {
				spannable.setSpan(new ImageSpan(getFaceDrawable(i, size)), start, start + CODES[i].length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = text.indexOf(CODES[i], start + CODES[i].length());
			}
		}
		return spannable;
	}
}
