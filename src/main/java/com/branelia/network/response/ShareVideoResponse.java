/*
 * Response with a MedalModel read from sciencemedal, plus the videoid and videopath strings.
 */
package com.branelia.network.response;

import com.branelia.network.model.MedalModel;
import com.google.gson.annotations.SerializedName;

public class ShareVideoResponse extends GyBaseResponse {
	@SerializedName("sciencemedal")
	public MedalModel sicenceMedal;
	@SerializedName("videoid")
	public String videoId;
	@SerializedName("videopath")
	public String videoPath;
}
