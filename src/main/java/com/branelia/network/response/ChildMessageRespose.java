/*
 * Parsed response carrying a list of child messages together with praise and critic counts, each
 * mapped from its JSON key by Gson.
 */
package com.branelia.network.response;

import com.branelia.network.model.ChildMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildMessageRespose extends GyBaseResponse{

	@SerializedName("messagelist")
	public ArrayList<ChildMessageModel> childMessageList;
	@SerializedName("praisecount")
	public int  praisecount;
	@SerializedName("criticcount")
	public int criticcount;
	
	
}
