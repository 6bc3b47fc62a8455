/*
 * A spelling game's word list, stored in the database under its spellid.
 */
package com.branelia.network.model;

import java.util.ArrayList;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;

public class SpellModel extends GyBaseModel implements GyDatabaseItemId {
	public String spellid;
	public ArrayList<String> words;

	@Override
	public String getItemId() {
		return spellid;
	}
}
