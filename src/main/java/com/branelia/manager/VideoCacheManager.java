/*
 * Names cached video and audio files by the MD5 of their URL, so the same URL always maps to the
 * same file name. Video files go in the app video directory. isDownloadedLesson checks whether the
 * lesson's video is already present by testing that the derived path exists. Emptying and
 * size-limiting the directory are handed to FileUtils.
 */
package com.branelia.manager;

import com.branelia.AppEnvironment;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.Md5Utils;

/**
 * 视频和音频的缓存管理类
 *
 */
public class VideoCacheManager extends BaseFileCacheManager{
	/**
	 * Equals Integer.MAX_VALUE; passed to FileUtils.limitDirSize together with MAX_SIZE.
	 */
	private static final long MAX_CHECK_SIZE = 2147483647L;
	/**
	 * Equals Integer.MIN_VALUE, a negative number.
	 */
	private static final long MAX_SIZE = -2147483648L;
	private static VideoCacheManager instance = new VideoCacheManager();
	
	
	private VideoCacheManager(){
		
	}
	
	public static VideoCacheManager getInstance(){
		return instance;
	}
	
	/**
	 * 
	 * @param url	视频url
	 * @return		本地缓存的视频文件名
	 */
	private String getCacheFileName(String url) {
		return Md5Utils.getMd5(url) + ".dat";
	}

	/**
	 * Returns only a file name with no directory; the name shares its MD5 stem with the video name
	 * for the same URL.
	 */
	public String getAmrFileName(String url) {
		return Md5Utils.getMd5(url) + ".amr";
	}
	
	/**
	 * 
	 * @param url	视频url
	 * @return		本地视频文件路径
	 */
	public String getVideoFilePath(String url){
		return AppEnvironment.getVideoDir() + getCacheFileName(url);
	}

	@Override
	public int clear() {
		return FileUtils.clearDir(AppEnvironment.getVideoDir());
	}

	/**
	 * 判断视频是否下载
	 * @param hdLessonInfoModel
	 * @return true下载，false没有下载
	 */
	public boolean isDownloadedLesson(HDLessonInfoModel hdLessonInfoModel) {
		// The lesson's videoPath is treated as the URL, so the download must have been saved under
		// getVideoFilePath of that same string to be found.
		String filePath = VideoCacheManager.getInstance().getVideoFilePath(hdLessonInfoModel.videoPath);
		GyLog.d("isDownloadScene : " + filePath);
		return FileUtils.fileExists(filePath);
	}
	
	public void limit(){
        // Hands trimming of the video directory to FileUtils.limitDirSize with the two bounds
        // above.
        FileUtils.limitDirSize(AppEnvironment.getVideoDir(), MAX_CHECK_SIZE, MAX_SIZE);
	}
	
}
