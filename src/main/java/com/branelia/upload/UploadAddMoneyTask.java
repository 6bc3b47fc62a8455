/*
 * Queued HIGH-priority upload of one word's result (id, money, state and score) through
 * WelcomeApi.saveStuWord.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.network.api.WelcomeApi;
import com.cyrerex.lib.utils.GyLog;

public class UploadAddMoneyTask extends UploadTask {

	public String wordId;
	public int money;
	public int wordsState;
	public float score;
	
	/**
	 * The empty constructor leaves wordId null and the numbers at zero.
	 */
	public UploadAddMoneyTask(){}
	
	public UploadAddMoneyTask(String wordId, int money, int wordsState, float score) {
		this.wordId = wordId;
		this.money = money;
		this.wordsState = wordsState;
		this.score = score;
		setPriority(PriorityType.HIGH);
		if (AppConfig.debug)
			GyLog.d("===========================UploadAddMoneyTask create..." + wordId + ", " + money + ", " + wordsState);
	}


	@Override
	public boolean dealTask() {
		if (AppConfig.debug)
			GyLog.d("===========================UploadScoreTask dealTask:" + wordId + ", " + money + ", " + wordsState);
		// Success means saveStuWord returned a non-null object; its content is not examined.
		return null != WelcomeApi.saveStuWord(wordId, money, wordsState, score);
	}

}
