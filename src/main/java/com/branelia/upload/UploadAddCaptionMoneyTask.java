/*
 * Queued HIGH-priority upload of a money amount through WelcomeApi.addParagraphMoney. dealTask
 * reports any non-null reply as success and null as failure.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.network.api.WelcomeApi;
import com.cyrerex.lib.utils.GyLog;

public class UploadAddCaptionMoneyTask extends UploadTask {

	public int money;
	
	public UploadAddCaptionMoneyTask(){}
	
	public UploadAddCaptionMoneyTask(int money) {
		this.money = money;
		setPriority(PriorityType.HIGH);
		if (AppConfig.debug)
			GyLog.d("===========================UploadAddMoneyTask create..." + money);
	}


	@Override
	public boolean dealTask() {
		if (AppConfig.debug)
			GyLog.d("===========================UploadScoreTask dealTask:" + money);
		return null != WelcomeApi.addParagraphMoney(money);
	}

}
