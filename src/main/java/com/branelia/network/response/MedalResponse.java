/*
 * Parsed response carrying two medal models read from medalinfo and medalinfo2, a luck bag model
 * from fudaiObject, and an integer speakStatus.
 */
package com.branelia.network.response;

import com.branelia.network.model.LuckBagModel;
import com.branelia.network.model.MedalModel;
import com.google.gson.annotations.SerializedName;

public class MedalResponse extends GyBaseResponse {

	@SerializedName("medalinfo")
	public MedalModel medalModel;
	
	@SerializedName("medalinfo2")
	public MedalModel medalModel2;
	
	@SerializedName("fudaiObject")
	public LuckBagModel luckBagModel;
	
	@SerializedName("speakStatus")
	public int speakStatus;
	
	
}
