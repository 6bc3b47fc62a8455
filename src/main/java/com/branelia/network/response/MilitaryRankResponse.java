/*
 * Parsed response with a military rank model plus message and coverpath strings, which Gson
 * matches by field name.
 */
package com.branelia.network.response;

import com.branelia.network.model.MilitaryRankModel;
import com.google.gson.annotations.SerializedName;

public class MilitaryRankResponse extends GyBaseResponse {

	@SerializedName("military_rank")
	public MilitaryRankModel militaryRankModel;
	
	public String message;
	
	public String coverpath;
	
	
}
