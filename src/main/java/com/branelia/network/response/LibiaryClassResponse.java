/*
 * Parsed response with a list of class models under the data key, plus the redShow, focus and
 * groupPurchase fields stored exactly as the server sends them.
 */
package com.branelia.network.response;

import com.branelia.network.model.LibiaryClassModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LibiaryClassResponse extends GyBaseResponse {

	@SerializedName("data")
    public ArrayList<LibiaryClassModel> classModels;
	
	@SerializedName("redShow")
	public int redShow;
	
	@SerializedName("focusStatus")
	public int focusStatus;
	
	@SerializedName("focusRemarks")
	public String focusRemarks;
	
	@SerializedName("focusContent")
	public String focusContent;
	
	@SerializedName("groupPurchase")
	public String groupPurchase;
}
