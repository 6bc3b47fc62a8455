package com.branelia.widget.gamenew;

import com.branelia.network.model.GyBaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One circle map game: the words that belong around the title, and words that do not.
 */
public class CirclemapModel extends GyBaseModel {
	@SerializedName("circlemapid")
	public String circlemapid;
	@SerializedName("title")
	public String title;
	@SerializedName("rightwords")
	public ArrayList<String> rightWords;
	@SerializedName("wrongwords")
	public ArrayList<String> wrongWords;
}
