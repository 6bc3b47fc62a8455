/*
 * Response carrying location choices under locationinfo: a nested model with HDApcModel lists of
 * provinces and cities.
 */
package com.branelia.network.response;

import com.branelia.network.model.GyBaseModel;
import com.branelia.network.model.HDApcModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDLocationResponse extends GyBaseResponse {
	@SerializedName("locationinfo")
	public LocationModel hdLocationModel;

	/**
	 * Static so Gson can build it without an outer instance.
	 */
	public static class LocationModel extends GyBaseModel {
		public ArrayList<HDApcModel> provinces;
		public ArrayList<HDApcModel> citys;
	}
}
