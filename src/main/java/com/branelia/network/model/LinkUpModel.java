package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;

public class LinkUpModel extends GyBaseModel implements GyDatabaseItemId {
	public String linkupid;

	@Override
	public String getItemId() {
		return linkupid;
	}
}
