/*
 * Response whose orderlist key fills a list of WeLessonOrderModel entries.
 */
package com.branelia.network.response;

import com.branelia.network.model.WeLessonOrderModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeLessonOrderResponse extends GyBaseResponse {
	@SerializedName("orderlist")
	public ArrayList<WeLessonOrderModel> list;
}
