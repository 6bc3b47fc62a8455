package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;

import java.util.ArrayList;

/**
 * The weekly reports kept on the device, stored as one record.
 */
public class NativeLearnWeekModel extends GyBaseModel implements GyDatabaseItemId {
	public ArrayList<LearnweekModel> learnweekModels;

	@Override
	public String getItemId() {
		return "native_learnweek";
	}
}
