/*
 * A radio with a cover, title, text and list of music items; the list starts empty rather than
 * null, and currentIndex starts at 0.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerRadioModel extends GyBaseModel{

	@SerializedName("radioid")
	public String radioId;

	@SerializedName("coverpath")
	public String coverPath;
	
	public String title;
	
	public String content;
	
	public ArrayList<MooerRadioMusicModel> items = new ArrayList<MooerRadioMusicModel>();
	
	public int currentIndex = 0;
}
