/*
 * Runs the timed maze game. start() puts a MazeModel under "extra0"; onCreate reads it, wires the
 * tool buttons and price labels in initViews, and launches a MazeLoadTask through reloadData.
 * startGame requires mazeData: it sizes mazeView to the screen, resets remainingTime from the
 * model, hands both objects to the view and posts tickTask one second later. Each of the three
 * tools is either used directly when its status is 1, bought when the user's guaMoney covers the
 * price, or routed through a recharge prompt. remainingTime, frozen and guideActive are the state
 * that refreshUi draws.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GameToolApi;
import com.branelia.network.model.MazeModel;
import com.branelia.network.response.MazeGameResponse;
import com.branelia.utility.AlertDialogHelper;
import com.branelia.utility.Direction;
import com.branelia.utility.DisplayUtils;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.gamemaze.GyMazeGameView;
import com.branelia.widget.gamemaze.GyMazeGameView.GameItemStopListener;
import com.branelia.widget.gamemaze.GyMazeGameView.GameListener;
import com.cyrerex.lib.utils.ImageUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GameMazeActvity extends TtsBaseActivity {

	/**
	 * 迷宫游戏视图
	 */
	@ResId(R.id.mazeGameView)
	GyMazeGameView mazeView;
	
	//返回按键
	@ResId(R.id.btn_back)
	private View btnBack;


	//冻结时间
	@ResId(R.id.tool_froze_time)
	private ImageView frozeTimeButton;
	
	@ResId(R.id.tool_froze_time_price)
	private TextView frozeTimePrice;

	//增加时间
	@ResId(R.id.tool_add_time)
	private ImageView addTimeButton;
	
	@ResId(R.id.tool_add_time_price)
	private TextView addTimePrice;

	//开启引导
	@ResId(R.id.tool_guide_way)
	private ImageView guideWayButton;
	
	@ResId(R.id.tool_guide_way_price)
	private TextView guideWayPrice;

	//时钟
	@ResId(R.id.game_clock)
	private TextView clockText;
	@ResId(R.id.game_clock_froze)
	private View clockFrozeView;

	@ResId(R.id.maze_arrows_top)
	ImageView arrowTop;
	@ResId(R.id.maze_arrows_lift)
	ImageView arrowLeft;
	@ResId(R.id.maze_arrows_bottom)
	ImageView arrowBottom;
	@ResId(R.id.maze_arrows_right)
	ImageView arrowRight;

	/**
	 * mazeModel holds the prices, statuses and playTime from the intent; startGame refuses to run
	 * while mazeData is null.
	 */
	MazeModel mazeModel;
	MazeGameResponse mazeData;

	/**
	 * Seconds left, reset to mazeModel.playTime each time startGame runs.
	 */
	int remainingTime;
	boolean frozen = false;
	boolean guideActive = false;

	/**
	 * Decoded and scaled once by applyGuabiIcon, then shared by all three price labels.
	 */
	private BitmapDrawable guabiIcon;
	/**
	 * Only the latest load task is kept, so reloadData and onDestroy can cancel it by this
	 * reference.
	 */
	private MazeLoadTask reloadTask;

	/**
	 * 初始化UI
	 */
	private void initViews(){
		
		//返回按钮 
		btnBack.setOnClickListener(new MazeBackClickListener(this));
		
		//冻结时间按钮
		frozeTimePrice.setText(mazeModel.toolFrozeTimePrice + "");
		frozeTimeButton.setOnClickListener(new MazeFrozeTimeClickListener(this));
		
		//增加时间按钮
		addTimePrice.setText(mazeModel.toolAddTimePrice + "");
		addTimeButton.setOnClickListener(new MazeAddTimeClickListener(this));
		
		//开放引导按钮
		guideWayPrice.setText(mazeModel.toolGuideWayPrice + "");
		guideWayButton.setOnClickListener(new MazeGuideWayClickListener(this));

		// Each price label gets the same coin drawable on its left.
		applyGuabiIcon(frozeTimePrice);
		applyGuabiIcon(addTimePrice);
		applyGuabiIcon(guideWayPrice);
		
		mazeView.setGameListener(gameListener);
		mazeView.setGameStopListener(itemStopListener);
		// The clock shows 00:00 at this point, since remainingTime stays 0 until startGame sets
		// it.
		refreshUi();
	}

	/**
	 * 请求购买道具，type为道具类型<br />
	 * ，道具类型 1:冻结时间,2:增加时间,3:开启引导
	 */
	final void purchaseTool(int type, int price, Runnable callback) {
		// The game type is fixed at 1 with mazeId as the item, the same pair used in the use
		// requests.
		GameToolApi.reportGameTool(1, mazeModel.mazeId, type, new MazePurchaseToolCallback(this,callback,price));
	}

	/**
	 * GAME MAZE activity 启动
	 */
	public static void start(Context context, MazeModel mazeModel) {
		Intent intent = new Intent(context, GameMazeActvity.class);
		intent.putExtra("extra0", mazeModel);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before injection, and injection happens before initViews, because
		// initViews dereferences the injected views.
		setHideSystemUI(true);
		setContentView(R.layout.activity_game_maze);
		Injector.inject(this);
		
		// Replaces the field default of 40 with the px_40 dimension in pixels.
		px40 = getResources().getDimension(R.dimen.px_40);
		
		// mazeModel must be read before initViews, which takes the prices from it.
		mazeModel = (MazeModel)getIntent().getSerializableExtra("extra0");
		initViews();
		reloadData();
	}

	private void applyGuabiIcon(TextView text) {
		// The first call decodes the bitmap; later calls reuse the cached drawable.
		if (guabiIcon == null) {
			Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.game_maze_icon_guabi);
			// Scales by the density factor with truncation; for example, a 30x30 bitmap at scale
			// 1.5 becomes 45x45.
			int width = (int) (icon.getWidth() * DisplayUtils.getDensityScale());
			int height = (int) (icon.getHeight() * DisplayUtils.getDensityScale());
			icon = ImageUtils.resizeBitmap(icon, width, height);
			guabiIcon = new BitmapDrawable(icon);
			guabiIcon.setTargetDensity(icon.getDensity());
		}
		text.setCompoundDrawablesWithIntrinsicBounds(guabiIcon, null, null, null);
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
		AlertDialogHelper.show(this, new MazeRechargeListener(this,type,price,callback));
	}

	/**
	 * 开始游戏
	 */
	final void startGame(boolean reload) {
		if(mazeData == null){
			showToast("迷宫游戏数据错误");
			return;
		}
		
		if (itemStopListener != null) {
			itemStopListener.hintAll();
		}
		// true clears the view's recorded state before new data is set.
		if (reload) {
			mazeView.resetRecord();
		}
		// A non-positive map width falls back to 1620x1080, which also keeps the division below
		// from dividing by zero.
		if (mazeData.mapWid <= 0){
			mazeData.mapWid = 1620;
			mazeData.mapHei = 1080;
		}
		// Worked case: screenHeight 1920 and px_200 = 200 give width 1720, and a 1620x1080 map
		// gives height 1080*1720/1620 = 1146 in integer math.
		int width = AppEnvironment.screenHeight - (int)this.getResources().getDimension(R.dimen.px_200);
		int height = mazeData.mapHei * width / mazeData.mapWid;
		
		// With screenWidth 1080, height 1146 is too large, so width becomes 1720*1080/1146 = 1620
		// and height 1080, keeping the map's aspect ratio.
		if (height > AppEnvironment.screenWidth){
			width = width * AppEnvironment.screenWidth / height;
			height = AppEnvironment.screenWidth;
		}
		
		ViewGroup.LayoutParams params = mazeView.getLayoutParams();
		params.width = width;
		params.height = height;
		mazeView.setLayoutParams(params);
		remainingTime = mazeModel.playTime;
		
		mazeView.setData(mazeModel,mazeData);
		guideActive = false;
		frozen = false;
		refreshUi();
		// Emptying the handler queue leaves a single pending tick, even when startGame runs again.
		getHandler().removeCallbacksAndMessages(null);
		getHandler().postDelayed(tickTask, 1000);
	}

	/**
	 * 刷新ui
	 */
	final void refreshUi() {
		clockText.setText(String.format("%02d:%02d", remainingTime / 60, remainingTime % 60));
		clockFrozeView.setVisibility(frozen ? View.VISIBLE : View.INVISIBLE);
	
		// The freeze and guide buttons are disabled while their effect is active, so they cannot
		// be pressed a second time.
		frozeTimeButton.setEnabled(!frozen);
		frozeTimeButton.setImageResource(
				frozen ? R.drawable.game_maze_tool_froze_time_use : R.drawable.game_maze_tool_froze_time_selector);
		
		guideWayButton.setEnabled(!guideActive);
		guideWayButton.setImageResource(
				guideActive ? R.drawable.game_maze_tool_guide_way_use : R.drawable.game_maze_tool_guide_way_selector);
			
		// A price label is hidden when its tool status is 1, the case in which the click handlers
		// skip buying.
		frozeTimePrice.setVisibility(mazeModel.toolFrozeTimeStatus == 1 ? View.INVISIBLE : View.VISIBLE);
		addTimePrice.setVisibility(mazeModel.toolAddTimeStatus == 1 ? View.INVISIBLE : View.VISIBLE);
		guideWayPrice.setVisibility(mazeModel.toolGuideWayStatus == 1 ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * 冻结时间按钮事件
	 */
	final void onFrozeTimeClick() {
		if (remainingTime <= 0) {
			showToast("游戏已结束");
			return;
		}

		// 冻结时间
		int price = mazeModel.toolFrozeTimePrice;
		// Status 1 requests use directly. Otherwise, with price 5 and guaMoney 3 the recharge
		// prompt opens, and with 5 or more coins purchaseTool runs.
		if (mazeModel.toolFrozeTimeStatus == 1) {
			requestFrozeTimeUse();
		} else {
			Runnable onSuccess = new MazeFrozeTimeRunnable(this);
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
		if (remainingTime <= 0) {
			showToast("游戏已结束");
			return;
		}

		// Same three-way flow as the freeze handler, using tool type 2.
		int price = mazeModel.toolAddTimePrice;
		if (mazeModel.toolAddTimeStatus == 1) {
			requestAddTimeUse();
		} else {
			Runnable onSuccess = new MazeAddTimeRunnable(this);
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
		if (remainingTime <= 0) {
			showToast("游戏已结束");
			return;
		}

		// Same three-way flow, using tool type 3.
		int price = mazeModel.toolGuideWayPrice;
		if (mazeModel.toolGuideWayStatus == 1) {
			requestGuideWayUse();
		} else {
			Runnable onSuccess = new MazeGuideWayRunnable(this);
			if (AppState.getInstance().getCurrentUser().guaMoney >= price) {
				// 直接购买
				purchaseTool(3, price, onSuccess);
			} else {
				// 充值提示
				promptRecharge(3, price, onSuccess);
			}
		}
	}

	/**
	 * Tool numbers 1, 2 and 3 match those the click handlers pass to purchaseTool.
	 */
	final void requestFrozeTimeUse() {
		GameToolApi.useGameTool(1, mazeModel.mazeId, 1, new MazeUseFrozeTimeCallback(this));
	}

	final void requestAddTimeUse() {
		GameToolApi.useGameTool(1, mazeModel.mazeId, 2, new MazeUseAddTimeCallback(this));
	}

	final void requestGuideWayUse() {
		GameToolApi.useGameTool(1, mazeModel.mazeId, 3, new MazeUseGuideWayCallback(this));
	}

	/**
	 * 生成重新加载数据任务
	 */
	private void reloadData() {
		// Cancelling the previous task first means at most one load is in flight.
		cancelTask(reloadTask);
		reloadTask = new MazeLoadTask(this);
		reloadTask.execute();

	}

	public void setTimerEnabled(boolean enabled) {
		getHandler().removeCallbacks(tickTask);
		if (!enabled) {
			getHandler().postDelayed(tickTask, 1000);
		}
	}

	@Override
	protected void onDestroy() {
		cancelTask(reloadTask);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	/**
	 * 游戏状态刷新定时器
	 */
	Runnable tickTask = new MazeTickTask(this);
	float px40 = 40;
	/**
	 * Created with this activity at field initialisation and attached to mazeView in initViews,
	 * along with itemStopListener.
	 */
	private GameListener gameListener = new MazeGameListener(this);
	float startX = 0;
	float startY = 0;
	float endX = 0;
	float endY = 0;
	private GameItemStopListener itemStopListener = new MazeItemStopListener(this);
	/**
	 * paused is true from onPause until the next onResume.
	 */
	boolean paused = false;
}
