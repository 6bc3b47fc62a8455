/*
 * Downloads one URL into the cache path that CacheResolver derives from the directory and URL, and
 * reports the outcome to the owning DownloadFileManager. The manager either submits it to its
 * pool, where run() lowers the thread priority and times the work, or calls downloadFile()
 * directly on the caller's thread. Each downloadFile call notifies observers once: success for a
 * cache hit or a completed read, and failure otherwise.
 */
package com.branelia.manager;

import android.os.Process;
import android.os.SystemClock;

import com.branelia.cache.CacheResolver;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.GyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadFileThread implements Runnable {
	final DownloadFileManager manager;
	private String dir;
	private String url;

	DownloadFileThread(DownloadFileManager manager, String dir, String url) {
		this.manager = manager;
		GyLog.d("---------------------------DownloadFileThread startDownload()" + url);
		this.dir = dir;
		this.url = url;
	}

	String downloadFile() {
		String cachePath = CacheResolver.getCachePath(this.dir, this.url);
		File cacheFile = new File(cachePath);
		// A file already at the cache path counts as done: no request is made, and success is
		// reported with its absolute path.
		if(cacheFile.exists()) {
			this.manager.notifySuccess(this.url, cacheFile.getAbsolutePath());
			return cachePath;
		} else {
			HttpURLConnection connection = null;
			byte[] buffer = new byte[1024];
			InputStream input = null;
			FileOutputStream output = null;
			// download into a temp file first, then move it to the cache path
			String tempPath = cachePath + "_temp";
			// Removes a temp file left by an earlier interrupted attempt before this attempt
			// writes a new one.
			FileUtils.deleteFile(tempPath);
			boolean downloaded = false;

			try {
				connection = (HttpURLConnection)(new URL(this.url)).openConnection();
				connection.setRequestMethod("GET");
				connection.setConnectTimeout(5000);
				int responseCode = connection.getResponseCode();
				GyLog.d("---------------------------DownloadFileThread response:" + responseCode);
				// Only 200 and 206 are read. Any other code skips the loop, leaves downloaded
				// false and ends in a failure notification.
				if(responseCode == 200 || responseCode == 206) {
					GyLog.d("---------------------------DownloadFileThread needDownloadLength:" + connection.getContentLength());
					input = connection.getInputStream();
					output = new FileOutputStream(tempPath);

					// Reads until end of stream in 1024-byte chunks. downloaded becomes true only
					// on -1, so a read that throws partway is never renamed into the cache.
					while(true) {
						int read = input.read(buffer);
						if(read == -1) {
							output.close();
							downloaded = true;
							break;
						}

						output.write(buffer, 0, read);
						output.flush();
					}
				}

				GyLog.d("---------------------------DownloadFileThread end!");
			} catch (Exception e) {
				e.printStackTrace();
				// The finally block still runs before this return, so an exception reports failure
				// with a null path and the caller receives null.
				return null;
			} finally {
				// Renaming only after a complete read keeps partial data out of the cache path,
				// which getFilePath treats as a finished file.
				if(downloaded) {
					FileUtils.renameFile(tempPath, cachePath);
					this.manager.notifySuccess(this.url, cachePath);
				} else {
					this.manager.notifyFail(this.url, null);
				}

				if(output != null) {
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if(input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if(connection != null) {
					try {
						connection.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			return cachePath;
		}
	}

	@Override
	public void run() {
		// Background priority keeps pooled downloads from competing with the UI thread.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		long start = SystemClock.uptimeMillis();
		GyLog.d("---------------------------DownloadFileThread run() start..." + this.url);
		this.downloadFile();
		long prime = SystemClock.uptimeMillis();
		long used = prime - start;
		GyLog.d("---------------------------DownloadFileThread run() end! usetime:" + used + ", " + this.url);
	}
}
