/*
 * Response pairing one MooreRadioModel from baseinfo with the MooerRadioMusicModel list read from
 * musiclist.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network.model.MooreRadioModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MusicResponse extends GyBaseResponse {
	@SerializedName("baseinfo")
	public MooreRadioModel baseInfo;
	@SerializedName("musiclist")
	public ArrayList<MooerRadioMusicModel> musicModels;
}
