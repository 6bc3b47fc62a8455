package com.branelia.library;

/**
 * One clock second. A frozen clock ends the chain (unfreezing posts a new tick); a paused screen
 * keeps ticking without counting. At zero the board is emptied and the round starts over.
 */
class LogicTickTask implements Runnable {
	final GameLogicActivity activity;

	LogicTickTask(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.frozen) {
			return;
		}
		if (!activity.paused) {
			activity.playTime--;
			activity.refreshUi();
		}
		if (activity.playTime <= 0) {
			activity.showToast("时间到了，重新开始");
			activity.logicView.restart();
			activity.releaseMediaPlayer();
		} else {
			activity.getHandler().postDelayed(this, 1000);
		}
	}
}
