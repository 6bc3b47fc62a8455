/*
 * Maps a study-record voice URL to a path in the study-record voice directory and can empty that
 * directory.
 */
package com.branelia.manager;

import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.utility.FileUtils;

public class StudyRecordVoiceManager extends BaseFileCacheManager {
	private static StudyRecordVoiceManager instance = new	StudyRecordVoiceManager();

	private StudyRecordVoiceManager() {}

	public static StudyRecordVoiceManager getInstance() {
		return instance;
	}

	public String getStudyRecordVoiceFilePath(String url) {
		String fileName = url.substring(url.lastIndexOf("/"));
		return TextUtils.isEmpty(fileName) ? null : (AppEnvironment.getStudyRecordVoiceDir() + fileName);
	}

	@Override
	public int clear() {
		return FileUtils.clearDir(AppEnvironment.getStudyRecordVoiceDir());
	}
}
