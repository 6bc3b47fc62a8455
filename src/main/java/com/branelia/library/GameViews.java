/*
 * Static helpers that the game screens share. start launches a screen with its model under
 * "extra0", and open sets the common layout and back button and returns that model. board adds a
 * centred column to the game container, and row and cell build the rows and tappable text cells
 * inside it.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;

/**
 * Plain text cells and rows that the card games build their boards from.
 */
final class GameViews {

	static final int CARD_BACK = Color.rgb(255, 183, 77);
	static final int CARD_FACE = Color.WHITE;
	static final int CARD_DONE = Color.rgb(165, 214, 167);
	static final int CARD_SELECTED = Color.rgb(129, 212, 250);

	private GameViews() {
	}

	/**
	 * The tag is whatever the caller uses to recognise the tap: a word, a char or an index.
	 */
	static TextView cell(Context context, String text, Object tag, View.OnClickListener listener) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTag(tag);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(18);
		tv.setBackgroundColor(CARD_FACE);
		tv.setOnClickListener(listener);
		// The size is fixed at 170 by 120 pixels with a 6 pixel margin; callers may change the
		// width and height afterwards.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(170, 120);
		params.setMargins(6, 6, 6, 6);
		tv.setLayoutParams(params);
		return tv;
	}

	static LinearLayout row(Context context, LinearLayout parent) {
		// No orientation is set, so the row is horizontal, the LinearLayout default.
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER);
		parent.addView(row);
		return row;
	}

	/** Starts a game screen with its model in "extra0". */
	static void start(Context context, Class<?> game, java.io.Serializable model) {
		Intent intent = new Intent(context, game);
		intent.putExtra("extra0", model);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	/** Shows activity_game_base, whose back button closes the screen; returns the model in "extra0". */
	static java.io.Serializable open(android.app.Activity activity) {
		// The layout must be set before board, which looks up game_container in it.
		activity.setContentView(com.branelia.channelmobileteacher.R.layout.activity_game_base);
		activity.findViewById(com.branelia.channelmobileteacher.R.id.btn_back).setOnClickListener(new GameBaseActivity.FinishClick(activity));
		return activity.getIntent().getSerializableExtra("extra0");
	}

	/** A vertical column filling the game container of activity_game_base. */
	static LinearLayout board(android.app.Activity activity) {
		LinearLayout board = new LinearLayout(activity);
		board.setOrientation(LinearLayout.VERTICAL);
		board.setGravity(Gravity.CENTER);
		((android.view.ViewGroup) activity.findViewById(com.branelia.channelmobileteacher.R.id.game_container)).addView(board);
		return board;
	}
}
