/*
 * Response whose wordlist key fills questions; getQuestions returns that same list, not a copy.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDQuestionModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDQuestionListResponse extends GyBaseResponse {
	@SerializedName("wordlist")
	public ArrayList<HDQuestionModel> questions;

	public ArrayList<HDQuestionModel> getQuestions() {
		return questions;
	}
}
