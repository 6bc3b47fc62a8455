/*
 * Response with sheets from sheetlist, a recommendlist of the same type, and a totalcount int.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerSheetModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSheepListResponse extends GyBaseResponse {
	@SerializedName("sheetlist")
	public ArrayList<MooerSheetModel> list;
	public ArrayList<MooerSheetModel> recommendlist;
	public int totalcount;
}
