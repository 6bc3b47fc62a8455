/*
 * Response whose musiclist key fills a list of MooerRadioMusicModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerRadioMusicModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerRadioMusicListResponse extends GyBaseResponse {
	@SerializedName("musiclist")
	public ArrayList<MooerRadioMusicModel> list;
}
