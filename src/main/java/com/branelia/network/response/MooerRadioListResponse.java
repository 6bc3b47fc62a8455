/*
 * Parsed response whose radiolist JSON array fills a list of radio models.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooerRadioModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerRadioListResponse extends GyBaseResponse{
	@SerializedName("radiolist")
	public ArrayList<MooerRadioModel> list;
}
