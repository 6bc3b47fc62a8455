/*
 * Response whose feedbacklist key fills a list of HDFeedbackModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDFeedbackModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDFeedbackResponse extends GyBaseResponse {
	@SerializedName("feedbacklist")
	public ArrayList<HDFeedbackModel> hdFeedbackModels;
}
