/*
 * Queued HIGH-priority upload of the seconds watched in one scene through
 * UploadApi.saveStuLearnTime. dealTask treats any non-null reply as success.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.network.api.UploadApi;
import com.cyrerex.lib.utils.GyLog;

public class UploadWatchTimeTask extends UploadTask {

	public long sceneId;
	public int seconds;
	
	/**
	 * The empty constructor leaves sceneId and seconds at 0.
	 */
	public UploadWatchTimeTask(){}
	
	public UploadWatchTimeTask(long sceneId, int seconds) {
		this.sceneId = sceneId;
		this.seconds = seconds;
		setPriority(PriorityType.HIGH);
		if (AppConfig.debug)
			GyLog.d("===========================UploadWatchTimeTask create..." + sceneId + ", " + seconds);
	}


	@Override
	public boolean dealTask() {
		if (AppConfig.debug)
			GyLog.d("===========================UploadWatchTimeTask dealTask:" + sceneId + ", " + seconds);
		return null != UploadApi.saveStuLearnTime(sceneId, seconds);
	}

}
