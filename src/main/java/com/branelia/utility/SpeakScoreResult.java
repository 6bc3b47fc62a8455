package com.branelia.utility;

/** 评分结果 */
public class SpeakScoreResult {

	/** 平均分（总分除以单词数）；超过1时按1计 */
	public float averageScore;

	/** 评级，取值为1~5的整数 */
	public int level;

}
