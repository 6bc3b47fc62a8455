/*
 * Queued upload of one word's recording and score through UploadApi.uploadWordAudioSync. It uses
 * the same copy-then-rebuild path scheme as UploadAudioTask, but finds the file by scene and word
 * with getVoiceFileByMd5.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.network.api.UploadApi;
import com.branelia.utility.FileUtils;
import com.cyrerex.lib.utils.GyLog;

public class UploadWordAudioTask extends UploadTask {

	public long sceneId;
	public String word;
	public double score;
	public String filename;

	public UploadWordAudioTask(){}
	
	public UploadWordAudioTask(long sceneId, String word, double score) {
		this.sceneId = sceneId;
		this.word = word;
		this.score = score;
		String srcFilename = AppEnvironment.getVoiceFileByMd5(this.sceneId, word);
		// The timestamped copy keeps this recording for the upload even if the word is recorded
		// again.
		String destFilename = srcFilename.replace(".pcm", "_" + System.currentTimeMillis() + ".pcm");
		FileUtils.copyFile(srcFilename, destFilename);
		this.filename = destFilename;
		if (AppConfig.debug)
			GyLog.d("===========================UploadWordAudioTask create..." + word + ", " + score);
	}


	@Override
	public boolean dealTask() {
		if (AppConfig.debug)
			GyLog.d("===========================UploadWordAudioTask dealTask:" + word);
		String sound=null;
		// For /v/w_123.pcm the suffix 123.pcm is re-attached to the current path. A path without
		// exactly one "_" uploads nothing and returns true, and only code 2 returns false.
		String [] sound_parts = filename.split("_");
		if( sound_parts != null && sound_parts.length ==2){
			sound = sound_parts[1];
			String format = AppEnvironment.getVoiceFileByMd5(sceneId, word);
			filename = format.replace(".pcm", "_" + sound);
			GyLog.d("===========================UploadWordAudioTask dealTask:" + filename);
             int re = UploadApi.uploadWordAudioSync(this);
            if (re == 2) {
                return false;
            }
            return true;
		}
		return true;
               
	}

}
