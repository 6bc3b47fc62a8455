/*
 * Response with two MooerSongModel lists, from songlist and commonsonglist; Gson leaves either
 * null if its key is absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerSongModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildrenSongsResponse extends GyBaseResponse {
	@SerializedName("songlist")
	public ArrayList<MooerSongModel> songs;
	@SerializedName("commonsonglist")
	public ArrayList<MooerSongModel> commonSongs;
}
