/*
 * Shows the games of the current lesson scene as a horizontal gallery and checks whether the
 * scene's play stage is complete. onViewCreated reads the scene and any cached game response from
 * LessonCacheManager, fills the shared items list from that cache at once, then requests the
 * scene's game list, with a loading indicator only when nothing was cached. populateItems turns
 * each list in a response into GameEntry objects in a fixed category order and always ends with a
 * GAME_MORE entry. On resume, once gameFinished is set, isAllGamesFinished compares game ids saved
 * in shared preferences against the response and may ask the host activity to load scene type 4.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.DataObserver;
import com.branelia.event.EventDispatcher;
import com.branelia.event.GameFinishEvent;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.model.GameChooseModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.network.model.LinkUpModel;
import com.branelia.network.model.ListenChooseModel;
import com.branelia.network.model.LogicModel;
import com.branelia.network.model.MazeModel;
import com.branelia.network.model.SpellModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.network.model.WordLinkModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.widget.HorizontalListView;
import com.branelia.widget.gamenew.CirclemapModel;
import com.branelia.widget.gametree.TreeModel;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 表演游戏
 * 
 */
public class PlayFragment extends BaseStudyFragment {

	@ResId(R.id.gallery)
	private HorizontalListView galleryView;

	@ResId(R.id.play_nomoregame)
	private TextView noMoreGameView;

	/**
	 * Backing list for the gallery; initViews seeds it with a single GAME_MORE placeholder and
	 * populateItems rebuilds it from each response.
	 */
	ArrayList<GameEntry> items = new ArrayList<GameEntry>();
	private PlayGameListAdapter adapter;
	/**
	 * Null until a response is cached or delivered; isAllGamesFinished returns true while it is
	 * null.
	 */
	JigsawGameResponse jigsawResponse;

	HDSceneInfoModel sceneInfo;
	private HDSceneInfoResponse sceneInfoResponse;

	/**
	 * Only read in onResume; while false, resuming never triggers the scene change.
	 */
	boolean gameFinished;

	/**
	 * Registered in onViewCreated through addAutoUnregisterObserver, so it is created once per
	 * fragment instance.
	 */
	private DataObserver observer = new PlayStateCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_play, null);
	}

	@Override
	public void onDestroy() {
		gameFinished = false;
		// Dropping the cached response means the next PlayFragment finds no cache and loads with
		// the indicator shown.
		LessonCacheManager.getInstance().setJigsawGameResponse(null);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// All four conditions must hold: a host activity exists, it is a WatchTvActivity, its play
		// stage is not yet passed, and every game category counts as finished.
		if (gameFinished) {
			GyLog.e("gamefinish-------" + isAllGamesFinished());
			if ((getActivity() != null) && (getActivity() instanceof WatchTvActivity) && !((WatchTvActivity) getActivity()).isPlayPassed()
					&& isAllGamesFinished()) {
				((WatchTvActivity) getActivity()).loadTypeScene(4);
			}
		}
		// Redraws the gallery on every resume, whether or not a game finished.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void postFinishEvent() {
		// Posts GameFinishEvent with the value true.
		EventDispatcher.post(GameFinishEvent.class, true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		getArguments().getLong("extra0");
		// The scene and the cached response are read before initViews and loadGames, which both
		// depend on them.
		sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
		sceneInfo = LessonCacheManager.getInstance().getCurScene();
		jigsawResponse = LessonCacheManager.getInstance().getJigsawGameResponse();

		initViews();

		// With a cached response the gallery is filled right away, and the request that follows
		// runs without the loading indicator.
		if (jigsawResponse != null) {
			populateItems(jigsawResponse);
		}
		loadGames((jigsawResponse == null));
		// The observer is only added after the views are injected and the first load has started.
		addAutoUnregisterObserver(observer);
	}

	/**
	 * Rebuilds the gallery from scratch, so calling it again for a newer response replaces entries
	 * rather than appending to them.
	 */
	void populateItems(JigsawGameResponse response) {

		// A response always produces at least the GAME_MORE entry, so the empty-state view is
		// hidden and the gallery shown.
		noMoreGameView.setVisibility(View.GONE);
		galleryView.setVisibility(View.VISIBLE);

		// Clearing removes the placeholder from initViews and any entries from an earlier
		// response.
		items.clear();

		if (response.jigsawGameModels != null) {
			for (JigsawGameModel gameModel : response.jigsawGameModels) {
				// Puzzle type 1 maps to role puzzle and 2 to idea puzzle; every other type value,
				// including unknown ones, becomes a scene puzzle.
				if (gameModel.type == 1) {
					items.add(new GameEntry(this, GameType.GAME_ROLE_PUZZLE, gameModel));
				} else if (gameModel.type == 2) {
					items.add(new GameEntry(this, GameType.GAME_IDEA_PUZZLE, gameModel));
				} else {
					items.add(new GameEntry(this, GameType.GAME_SCENE_PUZZLE, gameModel));
				}
			}
		}
		// Each later category is skipped when its list is null; its position in this sequence sets
		// its place in the gallery.
		if (response.thinkLinkList != null) {
			for (ThinkLinkModel thinkModel : response.thinkLinkList) {
				items.add(new GameEntry(this, GameType.GAME_THINK_LINK, thinkModel));
			}

		}
		if (response.circlemapList != null) {
			for (CirclemapModel circlemapModel : response.circlemapList) {
				items.add(new GameEntry(this, GameType.GAME_CIRCLE_MAP, circlemapModel));
			}
		}

		if (response.treeList != null) {
			for (TreeModel treeModel : response.treeList) {
				items.add(new GameEntry(this, GameType.GAME_TREE, treeModel));
			}
		}

		if (response.linkuplist != null) {
			for (LinkUpModel linkUpModel : response.linkuplist) {
				items.add(new GameEntry(this, GameType.GAME_LINKUP, linkUpModel));
			}
		}

		if (response.logicList != null) {
			for (LogicModel model : response.logicList) {
				items.add(new GameEntry(this, GameType.GAME_LOGIC, model));
			}
		}
		if (response.spelllist != null) {
			for (SpellModel spellModel : response.spelllist) {
				items.add(new GameEntry(this, GameType.GAME_SPELL_WORD, spellModel));
			}
		}
		if (response.mazeList != null) {
			for (MazeModel mazeModel : response.mazeList) {
				items.add(new GameEntry(this, GameType.GAME_MAZE, mazeModel));
			}
		}
		if (response.chooseList != null) {
			for (GameChooseModel chooseModel : response.chooseList) {
				items.add(new GameEntry(this, GameType.GAME_CHOOSE, chooseModel));
			}
		}

		if (response.listenchooselist != null) {
			for (ListenChooseModel listenChooseModel : response.listenchooselist) {
				items.add(new GameEntry(this, GameType.GAME_SELECT_WORD, listenChooseModel));
			}
		}

		if (response.wordLinks != null) {
			for (WordLinkModel wordLinkModel : response.wordLinks) {
				items.add(new GameEntry(this, GameType.GAME_WORD_LINK, wordLinkModel));
			}
		}

		// Added even when every list is null, so the gallery never ends up empty.
		items.add(new GameEntry(this, GameType.GAME_MORE, null));

		// Setting the adapter again makes the gallery re-read its data after the list was rebuilt.
		galleryView.setAdapter(adapter);

		WordMp3CacheManager.getInstance().cacheWordMp3(response);
	}

	void loadGames(final boolean showLoading) {
		if (showLoading) {
			showLoading(true);
		}
		// sceneInfo comes from the cache in onViewCreated and must be non-null here; the callback
		// receives showLoading along with the fragment.
		JigsawRequest.getSceneGameList(sceneInfo.sceneId, new PlayJigsawCallback(this, showLoading));
	}

	/**
	 * 每类游戏至少完成一个（或该类没有游戏）时返回true；没有游戏数据时也返回true
	 */
	final boolean isAllGamesFinished() {
		// Finished ids for a scene are stored under "play_" plus the scene id, joined by '@'; null
		// means nothing was saved yet.
		String gameIds = SharedPreferencesUtils.getString("play_" + sceneInfo.sceneId, null);
		boolean b = true;
		if (jigsawResponse != null) {
			if (!TextUtils.isEmpty(gameIds)) {
				// For example, a stored "12@40" gives the list ["12", "40"].
				String[] array = gameIds.split("@");
				ArrayList<String> gameIdList = new ArrayList<String>();
				if ((array != null) && (array.length > 0)) {
					for (int i = 0; i < array.length; i++) {
						gameIdList.add(array[i]);
					}
				} else {
					b = false;
				}

				// A category with a null or empty list counts as finished; otherwise it is
				// finished as soon as any one of its ids appears in the stored list.
				boolean isJigsawFinished = true;
				if ((jigsawResponse.jigsawGameModels != null) && (jigsawResponse.jigsawGameModels.size() > 0)) {
					isJigsawFinished = false;
					for (JigsawGameModel model : jigsawResponse.jigsawGameModels) {
						if (gameIdList.contains(model.jigsawId)) {
							isJigsawFinished = true;
							break;
						}

					}
				}
				boolean isThinkLinkFinished = true;
				if ((jigsawResponse.thinkLinkList != null) && (jigsawResponse.thinkLinkList.size() > 0)) {
					isThinkLinkFinished = false;
					for (ThinkLinkModel model : jigsawResponse.thinkLinkList) {
						if (gameIdList.contains(model.thinkleadId)) {
							isThinkLinkFinished = true;
							break;
						}
					}
				}
				// The same rule as above, written with a false default that the else branch sets
				// to true for a null or empty list.
				boolean isLinkUpFinished = false;
				if ((jigsawResponse.linkuplist != null) && (jigsawResponse.linkuplist.size() > 0)) {
					isLinkUpFinished = false;
					for (LinkUpModel model : jigsawResponse.linkuplist) {
						if (gameIdList.contains(model.linkupid)) {
							isLinkUpFinished = true;
							break;
						}
					}
				}else{
					isLinkUpFinished=true;
				}

				boolean isLogicFinished = false;
				if ((jigsawResponse.logicList != null) && (jigsawResponse.logicList.size() > 0)) {
					isLogicFinished = false;
					for (LogicModel model : jigsawResponse.logicList) {
						if (gameIdList.contains(model.id)) {
							isLogicFinished = true;
							break;
						}
					}

				}else{
					isLogicFinished=true;
				}

				boolean isSpellFinished = false;

				if ((jigsawResponse.spelllist != null) && (jigsawResponse.spelllist.size() > 0)) {
					isSpellFinished = false;
					for (SpellModel model : jigsawResponse.spelllist) {
						if (gameIdList.contains(model.spellid)) {
							isSpellFinished = true;
							break;
						}
					}
				}else{
					isSpellFinished=true;
				}

				boolean isCircleMapFinished = false;

				if ((jigsawResponse.circlemapList != null) && (jigsawResponse.circlemapList.size() > 0)) {
					isCircleMapFinished = false;
					for (CirclemapModel model : jigsawResponse.circlemapList) {
						if (gameIdList.contains(model.circlemapid)) {
							isCircleMapFinished = true;
							break;
						}
					}
				}else{
					isCircleMapFinished=true;
				}

				boolean isTreeFinished = false;
				if ((jigsawResponse.treeList != null) && (jigsawResponse.treeList.size() > 0)) {
					isTreeFinished = false;
					for (TreeModel model : jigsawResponse.treeList) {
						if (gameIdList.contains(model.treeId)) {
							isTreeFinished = true;
							break;
						}
					}
				}else{
					isTreeFinished=true;
				}

				boolean isMazeFinished = false;
				if ((jigsawResponse.mazeList != null) && (jigsawResponse.mazeList.size() > 0)) {
					isMazeFinished = false;
					for (MazeModel model : jigsawResponse.mazeList) {
						if (gameIdList.contains(model.mazeId)) {
							isMazeFinished = true;
							break;
						}
					}
				}else{
					isMazeFinished=true;
				}

				boolean isChooseFinished = false;
				if ((jigsawResponse.chooseList != null) && (jigsawResponse.chooseList.size() > 0)) {
					isChooseFinished = false;
					for (GameChooseModel model : jigsawResponse.chooseList) {
						if (gameIdList.contains(model.chooseId)) {
							isChooseFinished = true;
							break;
						}
					}
				}else{
					isChooseFinished=true;
				}

				boolean isListenChooseFinished = false;
				if ((jigsawResponse.listenchooselist != null) && (jigsawResponse.listenchooselist.size() > 0)) {
					isListenChooseFinished = false;
					for (ListenChooseModel model : jigsawResponse.listenchooselist) {
						if (gameIdList.contains(model.gameid)) {
							isListenChooseFinished = true;
							break;
						}
					}
				}else{
					isListenChooseFinished=true;
				}

				boolean isWorkLinkFinished = false;
				if ((jigsawResponse.wordLinks != null) && (jigsawResponse.wordLinks.size() > 0)) {
					isWorkLinkFinished = false;
					for (WordLinkModel model : jigsawResponse.wordLinks) {
						if (gameIdList.contains(model.gameid)) {
							isWorkLinkFinished = true;
							break;
						}
					}
				}else{
					isWorkLinkFinished=true;
				}


				// One unfinished category out of the eleven is enough to return false.
				if (!isJigsawFinished || !isThinkLinkFinished || !isLinkUpFinished||!isLogicFinished||!isSpellFinished||!isCircleMapFinished||!isTreeFinished
						||!isMazeFinished||!isChooseFinished||!isListenChooseFinished||!isWorkLinkFinished) {
					b = false;
				}


			} else {
				// With no stored ids, a category counts as unfinished whenever its list is
				// non-null, even if empty, so the result is true only when all eleven lists are
				// null.
				boolean isJigsawFinished = true;
				if (jigsawResponse.jigsawGameModels != null) {
					isJigsawFinished = false;
				}
				boolean isThinkLinkFinished = true;
				if (jigsawResponse.thinkLinkList != null) {
					isThinkLinkFinished = false;
				}
				boolean isLinkUpFinished = false;
				if (jigsawResponse.linkuplist != null) {
					isLinkUpFinished=false;
				}else{
					isLinkUpFinished=true;
				}

				boolean isLogicFinished = false;
				if (jigsawResponse.logicList != null) {
					isLogicFinished = false;
				}else{
					isLogicFinished=true;
				}

				boolean isSpellFinished = false;

				if (jigsawResponse.spelllist != null) {
					isSpellFinished = false;
				}else{
					isSpellFinished=true;
				}

				boolean isCircleMapFinished = false;

				if (jigsawResponse.circlemapList != null) {
					isCircleMapFinished = false;
				}else{
					isCircleMapFinished=true;
				}

				boolean isTreeFinished = false;
				if (jigsawResponse.treeList != null) {
					isTreeFinished = false;
				}else{
					isTreeFinished=true;
				}

				boolean isMazeFinished = false;
				if (jigsawResponse.mazeList != null) {
					isMazeFinished = false;
				}else{
					isMazeFinished=true;
				}

				boolean isChooseFinished = false;
				if (jigsawResponse.chooseList != null) {
					isChooseFinished = false;
				}else{
					isChooseFinished=true;
				}

				boolean isListenChooseFinished = false;
				if (jigsawResponse.listenchooselist != null) {
					isListenChooseFinished = false;
				}else{
					isListenChooseFinished=true;
				}

				boolean isWorkLinkFinished = false;
				if (jigsawResponse.wordLinks != null) {
					isWorkLinkFinished = false;
				}else{
					isWorkLinkFinished=true;
				}


				if (!isJigsawFinished || !isThinkLinkFinished || !isLinkUpFinished||!isLogicFinished||!isSpellFinished||!isCircleMapFinished||!isTreeFinished
						||!isMazeFinished||!isChooseFinished||!isListenChooseFinished||!isWorkLinkFinished) {
					b = false;
				}
			}
		}
		return b;
	}

	/**
	 * The cast assumes the host is a WatchTvActivity; any other host throws here.
	 */
	private void initViews() {
		((WatchTvActivity) getActivity()).showHint(true, 3);
		// The placeholder entry exists before any data arrives; the gallery stays hidden until
		// populateItems shows it.
		items.add(new GameEntry(this, GameType.GAME_MORE, null));
		adapter = new PlayGameListAdapter(this);
		galleryView.setAdapter(adapter);
		galleryView.setVisibility(View.GONE);
		// Clicking the empty-state text goes to PlayButtonClickListener, and gallery item clicks
		// go to PlayItemClickListener.
		noMoreGameView.setOnClickListener(new PlayButtonClickListener(this));
		galleryView.setOnItemClickListener(new PlayItemClickListener(this));
	}

	@Override
	public String getPageName() {
		return "play";
	}
}
