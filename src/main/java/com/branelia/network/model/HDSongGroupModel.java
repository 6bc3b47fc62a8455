/*
 * A titled group whose songs arrive under the songlist key as HDSongModel entries.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDSongGroupModel extends GyBaseModel {
	public String title;
	public String cover;
	@SerializedName("songlist")
	public ArrayList<HDSongModel> songs;
}
