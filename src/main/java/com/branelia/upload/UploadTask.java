package com.branelia.upload;

import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.Md5Utils;

/**
 * One upload that UploadTaskManager stores (as JSON) and retries until dealTask succeeds.
 */
public abstract class UploadTask {
	private PriorityType priority = PriorityType.NORMAL;

	/**
	 * Sends the data; false when it should be tried again later.
	 */
	public abstract boolean dealTask();

	public boolean doTask() {
		try {
			return dealTask();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The task's key in the store: the same content gives the same key.
	 */
	public String createMd5() {
		return Md5Utils.getMd5(getClass().getName() + GsonHelper.getGson().toJson(this));
	}

	public PriorityType getPriority() {
		return priority;
	}

	public void setPriority(PriorityType priority) {
		this.priority = priority;
	}
}
