/*
 * Three int totals read from lowercase keys: time, sentence and word counts.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class TotalCountModel extends GyBaseModel {
	@SerializedName("timecount")
	public int timeCount;
	@SerializedName("sentencecount")
	public int sentenceCount;
	@SerializedName("wordcount")
	public int wordCount;
}
