/*
 * One medal series with its title, cover, lock money, total count and medals, each mapped by Gson
 * from a lowercase key; getMyCount tallies the medals whose isHave is 1.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MedalListModel extends GyBaseModel {
	@SerializedName("medalid")
	public String medalId;
	public String title;
	@SerializedName("coverpath")
	public String coverPath;
	@SerializedName("lockmoney")
	public int lockMoney;
	@SerializedName("totalcount")
	public int totalCount;
	@SerializedName("medallist")
	public ArrayList<MedalModel> medalModels;

	/** The cards of this medal the child already has. */
	public int getMyCount() {
		int count = 0;
		// A missing medal list counts as zero owned.
		if (medalModels != null) {
			for (MedalModel model : medalModels) {
				if (model.isHave == 1) {
					count++;
				}
			}
		}
		return count;
	}
}
