package com.branelia.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.branelia.network.model.HDCaptionModel.ScoreColor;
import com.branelia.network.model.HDCaptionModel.WordScore;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A caption line shown word by word. Each word can be tapped (the tapped word is underlined in
 * the focus colour), and after a reading each word takes the colour of its score.
 */
public class HDCaptionTextView extends TextView {

	public interface CaptionTextClicker {
		void onTextClicker(String text);
	}

	private CaptionTextClicker clicker;
	private String[] words = new String[0];
	private int[] wordColors = new int[0];
	private int captionColor = Color.WHITE;
	private int focusColor = Color.WHITE;
	private float wordGap;
	private int focusIndex = -1;

	public HDCaptionTextView(Context context) {
		super(context);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public HDCaptionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setCaptionSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setCaptionColor(int color) {
		captionColor = color;
	}

	public void setCaptionWordGap(float gap) {
		wordGap = gap;
	}

	public void setCaptionLineGap(float gap) {
		setLineSpacing(gap, 1f);
	}

	public void setFocusUnderLineColor(int color) {
		focusColor = color;
	}

	public void setCaptionTextClicker(CaptionTextClicker clicker) {
		this.clicker = clicker;
	}

	/**
	 * Shows content, wrapped within width. asrStr is the text the reading is scored against; the
	 * words keep the caption colour until setMultiColor gives them their scores, unless colored
	 * keeps the colours already given.
	 */
	public void setCaptionContent(String content, String asrStr, int width, boolean colored) {
		String[] newWords = content == null ? new String[0] : content.trim().split("\\s+");
		if (!colored || newWords.length != wordColors.length) {
			wordColors = new int[newWords.length];
			for (int i = 0; i < wordColors.length; i++) {
				wordColors[i] = captionColor;
			}
		}
		if (width > 0) {
			setMaxWidth(width);
		}
		words = newWords;
		focusIndex = -1;
		build();
	}

	/**
	 * Matches the scored words to the caption's words in order: a caption word takes the colour
	 * of the next score for the same word; a word with no score is red, as it was not heard.
	 */
	public void setMultiColor(ArrayList<WordScore> scores) {
		if (scores.isEmpty()) {
			return;
		}
		int next = 0;
		for (int i = 0; i < words.length; i++) {
			wordColors[i] = colorOf(ScoreColor.RED);
			for (int j = next; j < scores.size(); j++) {
				if (plain(scores.get(j).word).equals(plain(words[i]))) {
					wordColors[i] = colorOf(scores.get(j).level);
					next = j + 1;
					break;
				}
			}
		}
		build();
	}

	private static String plain(String word) {
		return word == null ? "" : word.replaceAll("[^A-Za-z0-9']", "").toLowerCase(Locale.US);
	}

	private static int colorOf(ScoreColor level) {
		if (level == ScoreColor.GREEN) {
			return Color.rgb(0x4C, 0xD9, 0x64);
		} else if (level == ScoreColor.YELLOW) {
			return Color.rgb(0xFF, 0xD6, 0x00);
		}
		return Color.rgb(0xFF, 0x4D, 0x4D);
	}

	private void build() {
		SpannableStringBuilder text = new SpannableStringBuilder();
		float spaceWidth = getPaint().measureText(" ");
		for (int i = 0; i < words.length; i++) {
			if (i > 0) {
				text.append(' ');
				if (wordGap > 0 && spaceWidth > 0) {
					text.setSpan(new ScaleXSpan(wordGap / spaceWidth), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			int start = text.length();
			text.append(words[i]);
			text.setSpan(new WordSpan(i), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(text);
	}

	private class WordSpan extends ClickableSpan {
		final int index;

		WordSpan(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View widget) {
			focusIndex = index;
			build();
			if (clicker != null) {
				clicker.onTextClicker(plain(words[index]));
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(index == focusIndex ? focusColor : wordColors[index]);
			ds.setUnderlineText(index == focusIndex);
		}
	}
}
