/*
 * Wraps the card list read from the jigsawlist key as JigsawModel entries.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JigsawinfoModel extends GyBaseModel {
	@SerializedName("jigsawlist")
	public ArrayList<JigsawModel> jigsawModels;
}
