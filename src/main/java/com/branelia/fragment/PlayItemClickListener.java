/*
 * Launches the game chosen in the play list and records analytics for it. The clicked position
 * indexes fragment.items, so that list must follow the adapter's order. Each entry's type picks
 * the activity to start and, for most types, a label string. After the launch, a non-empty label
 * is reported with StatsKeys.actionParam151.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.branelia.activity.WebPageActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.GameChooseActivity;
import com.branelia.library.GameCircleMapActivity;
import com.branelia.library.GameCreativePuzzleActivity;
import com.branelia.library.GameLogicActivity;
import com.branelia.library.GameMazeActvity;
import com.branelia.library.GameRolePuzzleActivity;
import com.branelia.library.GameScenePuzzleActivity;
import com.branelia.library.GameSelectWordActivity;
import com.branelia.library.GameSpellWordActivity;
import com.branelia.library.GameThinkLinkActivity1;
import com.branelia.library.GameTreeActivity;
import com.branelia.library.GameTurnOverActivity;
import com.branelia.library.GameWordLinkActivity;
import com.branelia.network.model.GameChooseModel;
import com.branelia.network.model.LinkUpModel;
import com.branelia.network.model.ListenChooseModel;
import com.branelia.network.model.LogicModel;
import com.branelia.network.model.MazeModel;
import com.branelia.network.model.SpellModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.network.model.WordLinkModel;
import com.branelia.widget.gamenew.CirclemapModel;
import com.branelia.widget.gametree.TreeModel;

class PlayItemClickListener implements AdapterView.OnItemClickListener {
	final PlayFragment fragment;

	PlayItemClickListener(PlayFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Stays empty for the find-word and more entries, and for any type without a case, so
		// those clicks report nothing under actionParam151.
		String extension = "";
		GameEntry game = fragment.items.get(position);
		switch (game.type) {
		case GAME_ROLE_PUZZLE:
			// Role puzzle is the only type reported twice: once here with actionParam35, and again
			// with its label below.
			StatsReporter.getInstance().reportActionType(StatsKeys.actionParam35);
			extension = "拼拼拼";
			GameRolePuzzleActivity.start(fragment.getActivity());
			break;
		case GAME_IDEA_PUZZLE:
			extension = "创意拼图";
			GameCreativePuzzleActivity.start(fragment.getActivity());
			break;
		case GAME_SCENE_PUZZLE:
			extension = "贴贴贴";
			GameScenePuzzleActivity.start(fragment.getActivity());
			break;
		case GAME_FIND_WORD:
			// Find-word opens the scene's playUrl in a web page. If there is no URL, it shows the
			// wait toast instead.
			if (TextUtils.isEmpty(fragment.sceneInfo.playUrl)) {
				fragment.showToast(R.string.wait);
			} else {
				WebPageActivity.start(fragment.getActivity(), "", fragment.sceneInfo.playUrl, true, R.drawable.play_back_btn, true);
			}
			break;
		case GAME_THINK_LINK:
			// The three mind-map games share one label, so the report cannot tell them apart.
			extension = "思维导图";
			// Each model cast must match the entry's type, or a ClassCastException is thrown
			// before the activity starts.
			GameThinkLinkActivity1.start(fragment.getActivity(), (ThinkLinkModel) game.model);
			break;
		case GAME_CIRCLE_MAP:
			extension = "思维导图";
			GameCircleMapActivity.start(fragment.getActivity(), (CirclemapModel) game.model);
			break;
		case GAME_TREE:
			extension = "思维导图";
			GameTreeActivity.start(fragment.getActivity(), (TreeModel) game.model);
			break;
		case GAME_LINKUP:
			extension = "翻翻翻";
			GameTurnOverActivity.start(fragment.getActivity(), (LinkUpModel) game.model);
			break;
		case GAME_LOGIC:
			extension = "猜猜猜";
			GameLogicActivity.start(fragment.getActivity(), (LogicModel) game.model);
			break;
		case GAME_SPELL_WORD:
			extension = "词词词";
			GameSpellWordActivity.start(fragment.getActivity(), (SpellModel) game.model);
			break;
		case GAME_MAZE:
			extension = "走走走";
			GameMazeActvity.start(fragment.getActivity(), (MazeModel) game.model);
			break;
		case GAME_CHOOSE:
			extension = "选选选";
			GameChooseActivity.start(fragment.getActivity(), (GameChooseModel) game.model);
			break;
		case GAME_SELECT_WORD:
			extension = "听音选词";
			GameSelectWordActivity.start(fragment.getActivity(), (ListenChooseModel) game.model);
			break;
		case GAME_WORD_LINK:
			extension = "词图连线";
			GameWordLinkActivity.start(fragment.getActivity(), (WordLinkModel) game.model);
			break;
		case GAME_MORE:
			// The more entry only shows the wait toast.
			fragment.showToast(R.string.wait);
			break;
		}
		if (!TextUtils.isEmpty(extension)) {
			StatsReporter.getInstance().reportAction(StatsKeys.actionParam151, extension);
		}
	}
}
