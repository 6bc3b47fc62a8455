package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;

public class SpellModel extends GyBaseModel implements GyDatabaseItemId {
	public String spellid;

	@Override
	public String getItemId() {
		return spellid;
	}
}
