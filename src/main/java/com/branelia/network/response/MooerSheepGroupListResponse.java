/*
 * Response whose sheetgrouplist key fills groups, each a MooerSheetGroupModel with its own sheets.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerSheetGroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSheepGroupListResponse extends GyBaseResponse {
	@SerializedName("sheetgrouplist")
	public ArrayList<MooerSheetGroupModel> list;
}
