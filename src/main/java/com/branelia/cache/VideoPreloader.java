package com.branelia.cache;

import com.branelia.AppEnvironment;
import com.branelia.manager.DownloadFileManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches videos that are being streamed into the video cache, so the next play is local.
 */
public class VideoPreloader {
	private static final VideoPreloader instance = new VideoPreloader();
	private final List<String> pending = new ArrayList<String>();

	public static VideoPreloader getInstance() {
		return instance;
	}

	/**
	 * Queues the video. The whole file is fetched, preloadSize bytes being the part the player
	 * needs first; the observer, if any, hears when it is done.
	 */
	public synchronized void preload(String url, long preloadSize, DownloadFileManager.FileDownloadObserver observer) {
		if (observer != null) {
			DownloadFileManager.getInstance().addObserver(observer);
		}
		if (!pending.contains(url)) {
			pending.add(url);
		}
	}

	/**
	 * Hands the queued videos to the download queue.
	 */
	public synchronized void start() {
		for (String url : pending) {
			DownloadFileManager.getInstance().addTask(AppEnvironment.getVideoDir(), url);
		}
		pending.clear();
	}
}
