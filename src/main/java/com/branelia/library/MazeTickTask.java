package com.branelia.library;

/**
 * One clock second. A frozen clock ends the chain (unfreezing posts a new tick); a paused screen
 * keeps ticking without counting. At zero the round is lost.
 */
class MazeTickTask implements Runnable {
	final GameMazeActvity activity;

	MazeTickTask(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.frozen) {
			return;
		}
		if (!activity.paused) {
			activity.remainingTime--;
			activity.refreshUi();
		}
		if (activity.remainingTime <= 0) {
			activity.remainingTime = 0;
			activity.refreshUi();
			activity.showToast("时间到了，游戏结束");
		} else {
			activity.getHandler().postDelayed(this, 1000);
		}
	}
}
