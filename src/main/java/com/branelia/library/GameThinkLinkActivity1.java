/*
 * Starts a screen that hands its ThinkLinkModel, under "extra0", to a GameThinkLinkFragment
 * filling the content area. It also lets other code check whether a game id has been recorded as
 * played.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.fragment.GameThinkLinkFragment;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;

/**
 * Hosts the think link game (GameThinkLinkFragment) for one map.
 */
public class GameThinkLinkActivity1 extends TtsBaseActivity {

	public static void start(Context context, ThinkLinkModel model) {
		Intent intent = new Intent(context, GameThinkLinkActivity1.class);
		intent.putExtra("extra0", model);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	/** Whether recordPlayedWord has stored this game id for the current scene. */
	public static boolean isPlayed(String gameId) {
		return NewGameBaseActivity.playedIds().contains(gameId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start; after recreation the fragment manager restores the fragment
		// already added.
		if (savedInstanceState == null) {
			GameThinkLinkFragment fragment = new GameThinkLinkFragment();
			// The fragment gets all of the intent's extras, the model included.
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
		}
	}
}
