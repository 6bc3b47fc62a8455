/*
 * Response with the WeLessonModel list and the banners read from bannerlist as WeLessonBannerModel
 * items.
 */
package com.branelia.network.response;

import com.branelia.network.model.WeLessonBannerModel;
import com.branelia.network.model.WeLessonModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeLseeonResponse extends GyBaseResponse {
	public ArrayList<WeLessonModel> list;
	@SerializedName("bannerlist")
	public ArrayList<WeLessonBannerModel> banners;
}
