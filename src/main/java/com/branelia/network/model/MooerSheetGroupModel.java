/*
 * A group of sheets: a count and the list read from sheetlist.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSheetGroupModel extends GyBaseModel {
	public int count;
	@SerializedName("sheetlist")
	public ArrayList<MooerSheetModel> list;
}
