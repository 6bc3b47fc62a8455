/*
 * Runs a timed logic game screen. start() passes a LogicModel in the intent, and onCreate injects
 * the views, builds a GyLogicView from that model and posts tickTask on the handler one second
 * later. The three paid tools (1 freeze time, 2 add time, 3 guide way) share one flow. If the
 * model's status for a tool is 1, a use request is sent; otherwise the tool is bought when the
 * user's guaMoney covers the price, or a recharge dialog is shown, and both of those paths carry a
 * success Runnable. The fields playTime, frozen and guideWayActive are the state that refreshUi
 * draws, and tickTask, the tool callbacks and the listeners are each constructed with this
 * activity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GameToolApi;
import com.branelia.network.model.LogicCardModel;
import com.branelia.network.model.LogicModel;
import com.branelia.observer.UnregisterObserver;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.DialogThinkLink;
import com.branelia.widget.gamelogic.GyLogicView;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class GameLogicActivity extends TtsBaseActivity {

	@ResId(R.id.logic_layout)
	private ViewGroup logicLayout;

	@ResId(R.id.btn_back)
	private ImageView btnBack;

	@ResId(R.id.btn_extra)
	private ImageView btnExtra;

	/**
	 * model and logicModel end up referencing the same LogicModel read from the intent; only the
	 * second is package-visible.
	 */
	private LogicModel model;
	LogicModel logicModel;
	GyLogicView logicView;

	@ResId(R.id.tool_froze_time)
	private ImageView frozeTimeView;
	@ResId(R.id.tool_froze_time_price)
	private TextView frozeTimePrice;

	@ResId(R.id.tool_add_time)
	private ImageView addTimeView;
	@ResId(R.id.tool_add_time_price)
	private TextView addTimePrice;

	@ResId(R.id.tool_guide_way)
	private ImageView guideWayView;
	@ResId(R.id.tool_guide_way_price)
	private TextView guideWayPrice;

	@ResId(R.id.game_clock)
	private TextView gameClock;
	@ResId(R.id.game_clock_froze)
	private View gameClockFroze;

	/**
	 * Remaining game time in seconds. It is reset from logicModel.playtime at start and in
	 * releaseMediaPlayer, and handed to logicView on destroy.
	 */
	int playTime;

	/**
	 * Filled once in initViews from the model's card list and used only to pre-cache each card's
	 * audio and cover image.
	 */
	private ArrayList<LogicCardModel> cards = new ArrayList<LogicCardModel>();

	/**
	 * Here these flags only drive the clock overlay and tool icons in refreshUi; both are cleared
	 * in onCreate and releaseMediaPlayer.
	 */
	boolean frozen = false;
	boolean guideWayActive = false;

	/**
	 * Levels 0 to 2 pick one of three backgrounds; any other level leaves the layout's background
	 * unchanged.
	 */
	final void applyBackground(int level) {
		switch (level) {
		case 0:
			logicLayout.setBackgroundResource(R.drawable.logic_bg1);
			break;
		case 1:
			logicLayout.setBackgroundResource(R.drawable.logic_bg2);
			break;
		case 2:
			logicLayout.setBackgroundResource(R.drawable.logic_bg3);
			break;
		}
	}

	/**
	 * 请求购买道具，在请求成功时回调callback
	 */
	final void purchaseTool(int type, int price, Runnable callback) {
		// Reports the purchase under this game's type and id; the callback object is given the
		// success Runnable and the price together.
		GameToolApi.reportGameTool(logicModel.gametype, logicModel.id, type, new LogicPurchaseToolCallback(this, callback, price));
	}

	/**
	 * The model travels as a Serializable extra under "logic_model", the key initViews reads back.
	 */
	public static void start(Context context, LogicModel model) {
		Intent i = new Intent(context, GameLogicActivity.class);
		i.putExtra("logic_model", model);
		ViewEffectUtils.startActivityWithAnimation(context, i, Direction.HORIZONTAL);
	}

	/**
	 * 充值提示
	 * 
	 * @param type
	 *            道具类型
	 * @param price
	 *            道具价格
	 * @param callback
	 *            成功后的回调
	 */
	private void promptRecharge(int type, int price, Runnable callback) {
		// The listener receives the tool type, price and success Runnable, the same inputs
		// purchaseTool takes.
		AlertDialogHelper.show(this, new LogicRechargeListener(this, type, price, callback));
	}

	/**
	 * 刷新ui
	 */
	final void refreshUi() {
		// Formats seconds as mm:ss; for example, playTime 125 gives 125/60 = 2 and 125%60 = 5,
		// shown as 02:05.
		gameClock.setText(String.format("%02d:%02d", playTime / 60, playTime % 60));
		gameClockFroze.setVisibility(frozen ? View.VISIBLE : View.INVISIBLE);
		frozeTimeView.setImageResource(frozen ? R.drawable.game_maze_tool_froze_time_use
				: R.drawable.game_maze_tool_froze_time_selector);
		guideWayView.setImageResource(guideWayActive ? R.drawable.game_maze_tool_guide_way_use
				: R.drawable.game_maze_tool_guide_way_selector);
	}

	private void initViews() {

		btnBack.setOnClickListener(new LogicBackClickListener(this));
		btnExtra.setOnClickListener(new LogicExtraClickListener(this));
		Intent i = getIntent();
		if (i.getExtras() != null) {
			model = (LogicModel) i.getSerializableExtra("logic_model");
			if (model != null) {
				cards.addAll(model.cardlist);
			}
			logicModel = model;
		}

		// 缓存图片和音频
		for (int m = 0; m < cards.size(); m++) {
			cacheWordMp3(cards.get(m).title);
			ImageProxy.loadImage(cards.get(m).coverpath, null, null);
		}

		logicView = new GyLogicView(this, new LogicViewListener(this));

		playTime = logicModel.playtime;
		applyBackground(model.level);
		logicView.setData(model, null);
		// Index 0 makes the game view the first child, so it is drawn beneath any children already
		// in the layout.
		logicLayout.addView(logicView, 0);

		frozeTimePrice.setText(model.tooltimeprice + "");
		frozeTimeView.setOnClickListener(new LogicFrozeTimeClickListener(this));

		addTimePrice.setText(logicModel.tooldelayprice + "");
		addTimeView.setOnClickListener(new LogicAddTimeClickListener(this));

		guideWayPrice.setText(logicModel.toollineprice + "");
		guideWayView.setOnClickListener(new LogicGuideWayClickListener(this));
	}

	/**
	 * 冻结时间按钮事件
	 */
	final void onFrozeTimeClick() {
		if (playTime <= 0) {
			showToast("游戏已结束");
			return;
		}

		// 冻结时间
		int price = logicModel.tooltimeprice;
		// Status 1 sends a use request without charging. Otherwise guaMoney decides: with price 5
		// and 3 coins the recharge prompt opens, and with 5 or more coins purchaseTool runs.
		if (logicModel.tooltimestatus == 1) {
			requestFrozeTimeUse();
		} else {
			Runnable onSuccess = new LogicFrozeTimeRunnable(this);
			if (AppState.getInstance().getCurrentUser().guaMoney >= price) {
				// 直接购买
				purchaseTool(1, price, onSuccess);
			} else {
				// 充值提示
				promptRecharge(1, price, onSuccess);
			}
		}
	}

	/**
	 * 增加时间按钮事件
	 */
	final void onAddTimeClick() {
		// Same three-way flow as the freeze handler, using tool type 2 with the delay price and
		// status.
		if (playTime <= 0) {
			showToast("游戏已结束");
			return;
		}

		int price = logicModel.tooldelayprice;
		if (logicModel.tooldelaystatus == 1) {
			requestAddTimeUse();
		} else {
			Runnable onSuccess = new LogicAddTimeRunnable(this);
			if (AppState.getInstance().getCurrentUser().guaMoney >= price) {
				// 直接购买
				purchaseTool(2, price, onSuccess);
			} else {
				// 充值提示
				promptRecharge(2, price, onSuccess);
			}
		}
	}

	/**
	 * 开启引导按钮事件
	 */
	final void onGuideWayClick() {
		// Same three-way flow, using tool type 3 with the line price and status.
		if (playTime <= 0) {
			showToast("游戏已结束");
			return;
		}

		int price = logicModel.toollineprice;
		if (logicModel.toollinestatus == 1) {
			requestGuideWayUse();
		} else {
			Runnable onSuccess = new LogicGuideWayRunnable(this);
			if (AppState.getInstance().getCurrentUser().guaMoney >= price) {
				// 直接购买
				purchaseTool(3, price, onSuccess);
			} else {
				// 充值提示
				promptRecharge(3, price, onSuccess);
			}
		}
	}

	final void freezeTime() {
		// Removing the pending tick stops the clock. Resetting tooltimestatus to 0 sends the next
		// freeze click down the purchase path again.
		getHandler().removeCallbacks(tickTask);
		frozen = true;
		logicModel.tooltimestatus = 0;
		refreshUi();
	}

	final void unfreezeTime() {
		// The UI is refreshed first so the overlay clears at once; ticking resumes one second
		// later.
		frozen = false;
		refreshUi();
		getHandler().postDelayed(tickTask, 1000);
	}

	/**
	 * Tool numbers 1, 2 and 3 here match those the click handlers pass to purchaseTool.
	 */
	final void requestFrozeTimeUse() {
		GameToolApi.useGameTool(logicModel.gametype, logicModel.id, 1, new LogicUseFrozeTimeCallback(this));
	}

	final void requestAddTimeUse() {
		GameToolApi.useGameTool(logicModel.gametype, logicModel.id, 2, new LogicUseAddTimeCallback(this));
	}

	final void requestGuideWayUse() {
		GameToolApi.useGameTool(logicModel.gametype, logicModel.id, 3, new LogicUseGuideWayCallback(this));
	}

	/**
	 * 显示游戏说明
	 */
	final void showThinkDialog() {
		// frozen is set without calling refreshUi, so the overlay and freeze icon keep their
		// previous look until the next refresh.
		frozen = true;
		DialogThinkLink dialog = new DialogThinkLink(GameLogicActivity.this, 1, new LogicDialogListener(this));
		dialog.setContent("", "");
		dialog.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
	}

	public void releaseMediaPlayer() {
		// Restarts the round: time goes back to the model's playtime, the tool flags clear, and
		// the handler queue is emptied before a single tick is posted.
		playTime = logicModel.playtime;
		guideWayActive = false;
		frozen = false;
		refreshUi();
		getHandler().removeCallbacksAndMessages(null);
		getHandler().postDelayed(tickTask, 1000);

	}

	/**
	 * Clears only the guide flag and icon, leaving the clock and freeze state as they are.
	 */
	public void resetGuideWay() {
		guideWayActive = false;
		guideWayView.setImageResource(R.drawable.game_maze_tool_guide_way_selector);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before injection, and injection happens before initViews, because
		// initViews dereferences the injected fields.
		setContentView(R.layout.activity_logic);
		addAutoUnregisterObserver(observer);
		Injector.inject(this);
		initViews();

		// 初始Ｕｉ
		guideWayActive = false;
		frozen = false;
		refreshUi();

		// Emptying the handler first leaves exactly one pending tick after setup.
		getHandler().removeCallbacksAndMessages(null);
		getHandler().postDelayed(tickTask, 1000);
	}

	@Override
	protected void onDestroy() {
		// Progress is saved with the current playTime before the base class tears down.
		logicView.saveProgress(playTime);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// paused is true from onPause until the next onResume.
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 游戏说明弹窗
		if (hasFocus && !SharedPreferencesUtils.getBoolean("show_logicdialog", false)) {
			showThinkDialog();
			SharedPreferencesUtils.putBoolean("show_logicdialog", true);
		}
	}

	boolean paused = false;

	/**
	 * 游戏状态刷新定时器
	 */
	Runnable tickTask = new LogicTickTask(this);

	/**
	 * Registered in onCreate through addAutoUnregisterObserver, before the views are injected.
	 */
	private UnregisterObserver observer = new LogicObserver(this);

}
