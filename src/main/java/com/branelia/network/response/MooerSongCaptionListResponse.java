/*
 * Response whose zimulist key fills a list of MooerCaptionModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerCaptionModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSongCaptionListResponse extends GyBaseResponse {
	@SerializedName("zimulist")
	public ArrayList<MooerCaptionModel> list;
}
