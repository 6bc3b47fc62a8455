/*
 * Queued upload of a voice statistics string through StudyScoreApi.saveProStatistics, whose
 * boolean is the task's result. It is not given HIGH priority.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.network.api.StudyScoreApi;
import com.cyrerex.lib.utils.GyLog;

public class UploadVoiceStatTask extends UploadTask {

	/**
	 * Stays an empty string, not null, when the task is built with the empty constructor.
	 */
	public String wordVoiceStat = "";

	public UploadVoiceStatTask() {
	}

	public UploadVoiceStatTask(String wordVoiceStat) {
		this.wordVoiceStat = wordVoiceStat;
		if (AppConfig.debug)
			GyLog.d("===========================UploadVoiceStatTask create..." + wordVoiceStat);
	}


	@Override
	public boolean dealTask() {
		if (AppConfig.debug)
			GyLog.d("===========================UploadVoiceStatTask dealTask:" + wordVoiceStat);
		return StudyScoreApi.saveProStatistics(wordVoiceStat);
	}

}
