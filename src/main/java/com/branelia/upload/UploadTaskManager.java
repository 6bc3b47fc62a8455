/*
 * Runs one background thread that takes upload tasks from a database-backed queue, runs them one
 * at a time and stores failures again. addTask wakes the thread through uploadLock and the
 * notified flag. isPaused and retryNum decide when the thread stops taking work and waits for the
 * next addTask or resumeUpload.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.AppState;
import com.branelia.BraneliaApp;
import com.branelia.db.UploadTaskDbManager;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;

/**
 * 提交数据管理类
 * Description:将需要提交到服务器的数据放到提交队列中，然后顺序执行提交，处理网络出错提交失败功能。
 */
public class UploadTaskManager implements Runnable {

	private UploadTaskDbManager uploadTaskDbManager;
	private boolean running = true;
	private boolean isPaused = false;
	private UploadTask curTask;
	private Object uploadLock = new Object();
	/**
	 * Records a notify sent while the thread was not waiting, so that wake-up is not lost.
	 */
	private boolean notified = false;
	private static UploadTaskManager instance;

	/**
	 * Counted down by run; it is reset to 2 at start, when run pauses, and in resumeUpload, but
	 * not after a success.
	 */
	private int retryNum;



	private UploadTaskManager() {
		start();
	}

	public static synchronized UploadTaskManager getInstance() {
		if (instance == null) {
			instance = new UploadTaskManager();
		}
		return instance;
	}

	private void resetRetyNum() {
		retryNum = 2;
	}

	private void start() {
		uploadTaskDbManager = new UploadTaskDbManager(BraneliaApp.getInstance());
		resetRetyNum();
		new Thread(this).start();
	}

	public void addTask(UploadTask task) {
		addTask(task, true);
	}

	private synchronized void addTask(UploadTask task, boolean shouldNotify) {
		GyLog.d("===========================UploadTaskManager addTask......" + task.getClass().getSimpleName());
		if (AppConfig.debug)
			GyLog.d("===========================UploadTaskManager addTask:" + GsonHelper.toJson(task));
		uploadTaskDbManager.deleteTask(task);
		uploadTaskDbManager.addTask(task);
		GyLog.d("===========================UploadTaskManager addTask end! size:" + uploadTaskDbManager.getTaskCount());
		// run stores failed tasks again with shouldNotify false, so the thread does not wake
		// itself or clear its own pause.
		if (shouldNotify) {
			try {
				isPaused = false;
				synchronized (uploadLock) {
					notified = true;
					uploadLock.notify();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private synchronized UploadTask getTask() {
		GyLog.d("===========================UploadTaskManager getTask......");
		UploadTask task = uploadTaskDbManager.getTask();
		if (task != null) {
			// The task leaves the database as soon as it is taken, so while it runs it exists only
			// in memory until run stores it again on failure.
			uploadTaskDbManager.deleteTask(task);
			if (AppConfig.debug)
				GyLog.d("===========================UploadTaskManager getTask:" + task.getClass().getSimpleName() + ", left:" + uploadTaskDbManager.getTaskCount());
		}
		return task;
	}

	public void removeAllTask() {
	}

	public void pauseUpload() {
		GyLog.d("===========================UploadTaskManager pauseUpload:");
		isPaused = true;
	}

	public void resumeUpload() {
		GyLog.d("===========================UploadTaskManager resumeUpload:");
		isPaused = false;
		resetRetyNum();
		try {
			synchronized (uploadLock) {
				notified = true;
				uploadLock.notify();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		GyLog.d("===========================UploadTaskManager upload thread start......");
		while (running) {
			// Logging out pauses the queue. Work resumes only after an addTask or resumeUpload
			// clears isPaused while a user is logged in.
			if (!AppState.getInstance().isLoggedIn()) {
				isPaused = true;
			}
			if (isPaused) {
				curTask = null;
			} else {
				curTask = getTask();
			}
			if (curTask == null) {
				try {
					GyLog.d("===========================UploadTaskManager upload thread wait task......");
					synchronized (uploadLock) {
						// The wait is skipped if a notify came since the last wait; an interrupt
						// also just loops again.
						if (!notified) {
							uploadLock.wait();
						}
						notified = false;
					}
					continue;
				} catch (InterruptedException e) {
					e.printStackTrace();
					continue;
				}
			}

			if (!curTask.doTask()) {
				addTask(curTask, false);
				// The post-decrement pauses on the third failure after a reset: 2 goes to 1 and 1
				// goes to 0 with an immediate retry, then 0 resets to 2 and pauses.
				if (retryNum-- <= 0) {
					resetRetyNum();
					pauseUpload();
				}
				GyLog.d("===========================UploadTaskManager upload thread not success and wait network......");
				continue;
			}
		}

	}
}
