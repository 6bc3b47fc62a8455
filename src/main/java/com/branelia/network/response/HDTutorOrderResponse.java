/*
 * Response with one HDTutorOrderModel from tutororder and a score held as a string.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTutorOrderModel;
import com.google.gson.annotations.SerializedName;

public class HDTutorOrderResponse extends GyBaseResponse {
	@SerializedName("tutororder")
	public HDTutorOrderModel tutorOrder;
	public String score;
}
