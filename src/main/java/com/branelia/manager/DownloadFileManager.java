/*
 * Process-wide downloader that maps a URL to a local cache file and fetches it either on a
 * background pool (addTask) or on the calling thread (downloadFileSync). Both paths build a
 * DownloadFileThread, which reports back through notifySuccess or notifyFail to the registered
 * observers. The observer list is the shared mutable state and is guarded by the instance lock.
 * getFilePath and getLocalPath use the same CacheResolver mapping as the download, and every entry
 * point falls back to AppEnvironment's download directory when the directory argument is empty.
 */
package com.branelia.manager;

import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.cache.CacheResolver;
import com.cyrerex.lib.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadFileManager {
	// 文件下载结果的观察者
	public static interface FileDownloadObserver {
		/**
		 * Called for every finished download, not only the ones this observer started, so
		 * implementations must compare url; filePath is null on failure.
		 */
		public abstract void onResult(boolean isSuccess, String url, String filePath);
	}

	private static DownloadFileManager instance ;
	/**
	 * Duplicates are allowed and notified once per entry. Null entries are skipped. Observers may
	 * add or remove themselves inside onResult; the change applies from the next notification.
	 */
	private ArrayList<DownloadFileManager.FileDownloadObserver> observers = new ArrayList<DownloadFileManager.FileDownloadObserver>();
	private ThreadPoolExecutor executorService;

	private String getFileCachePath(String cacheDir, String fileUrl) {
		return cacheDir +  Md5Utils.getMd5(fileUrl)+".dat";
	}

	public static synchronized DownloadFileManager getInstance() {
		if (instance == null) {
			instance = new DownloadFileManager();
		}
		return instance;
	}

	private DownloadFileManager() {
		// With a core size of 0 and an unbounded queue, the queue never fills, so the pool starts
		// a single thread when work arrives and never grows toward the maximum of 5. Downloads
		// therefore run one after another, and the idle thread exits after 60 seconds.
		executorService = new ThreadPoolExecutor(
				0,  // core thread pool size
				5, // maximum thread pool size
				60, // keep-alive time of idle threads
				TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
	}

	/**
	 * The copy is taken under the same lock as addObserver and removeObserver, so notifications
	 * iterate without holding the lock, and an observer that registers or unregisters inside
	 * onResult cannot cause a ConcurrentModificationException.
	 */
	private synchronized ArrayList<DownloadFileManager.FileDownloadObserver> snapshotObservers() {
		return new ArrayList<DownloadFileManager.FileDownloadObserver>(observers);
	}

	/**
	 * Runs on whichever thread performed the download: a pool thread for addTask, or the caller's
	 * thread for downloadFileSync.
	 */
	final void notifyFail(String url, String filePath) {
		for (DownloadFileManager.FileDownloadObserver observer : snapshotObservers()) {
			if (observer != null) {
				observer.onResult(false, url, filePath);
			}
		}
	}

	final void notifySuccess(String url, String filePath) {
		for (DownloadFileManager.FileDownloadObserver observer : snapshotObservers()) {
			if (observer != null) {
				observer.onResult(true, url, filePath);
			}
		}
	}

	public synchronized void addObserver(DownloadFileManager.FileDownloadObserver observer) {
		observers.add(observer);
	}

	public void addTask(String downPath, String fileUrl) {
		// A null or empty fileUrl is ignored, and no observer is notified in that case.
		if (!TextUtils.isEmpty(fileUrl)) {
			String filePath = downPath;
			if (TextUtils.isEmpty(filePath)) {
				filePath = AppEnvironment.getDownloadDir();
			}
			DownloadFileThread task = new DownloadFileThread(this, filePath, fileUrl);
			executorService.submit(task);
		}
	}

	/**
	 * 同步下载文件。
	 * @param downPath 默认下载目录, 如果为空，则用默认值。
	 * @param fileUrl 文件的url地址。
	 * @return 文件的目标路径。
	 */
	public String downloadFileSync(String downPath, String fileUrl) {
		if (!TextUtils.isEmpty(fileUrl)) {
			String filePath = downPath;
			if (TextUtils.isEmpty(filePath)) {
				filePath = AppEnvironment.getDownloadDir();
			}
			DownloadFileThread task = new DownloadFileThread(this, filePath, fileUrl);
			// Blocks the caller for the whole network read. Observers are still notified, and the
			// result is null when the download throws.
			return task.downloadFile();
		}
		return null;
	}

	/**
	 * 获取文件的播放路径。
	 * @return 如果文件在本地存在，返回本地路径;如果文件还未下载，返回null。
	 */
	public String getFilePath(String downPath, String fileUrl) {
		String filePath = downPath;
		if (TextUtils.isEmpty(filePath)) {
			filePath = AppEnvironment.getDownloadDir();
		}
		// This is the same path the download writes to, and partial data only ever sits under a
		// "_temp" name, so an existing file here is a finished download.
		String localPath = CacheResolver.getCachePath(filePath, fileUrl);
		File cacheFile = new File(localPath);
		if (!cacheFile.exists()) { // 如果本地文件不存在，返回null。
			return null;
		}
		return localPath;
	}

	/**
	 * 获取文件的本地路径(不管文件是否存在)
	 * @return 文件的本地路径。
	 */
	public String getLocalPath(String downPath, String fileUrl) {
		String filePath = downPath;
		if (TextUtils.isEmpty(filePath)) {
			filePath = AppEnvironment.getDownloadDir();
		}
		return CacheResolver.getCachePath(filePath, fileUrl);
	}

	public synchronized void removeObserver(DownloadFileManager.FileDownloadObserver observer) {
		observers.remove(observer);
	}

	public void stopPreload() {
		// shutdown lets queued downloads finish but rejects new ones. The singleton keeps this
		// executor, so any addTask after this call throws RejectedExecutionException.
		executorService.shutdown();
	}
}
