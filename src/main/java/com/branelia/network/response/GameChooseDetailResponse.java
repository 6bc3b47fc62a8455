/*
 * Response whose questionlist key fills the questions list of HDQuestionModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDQuestionModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameChooseDetailResponse extends GyBaseResponse {
	@SerializedName("questionlist")
	public ArrayList<HDQuestionModel> questions;
}
