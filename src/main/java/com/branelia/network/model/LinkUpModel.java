/*
 * Data for one link-up game: a title and word cards, stored in the database under its linkupid as
 * the item id.
 */
package com.branelia.network.model;

import java.util.ArrayList;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;

public class LinkUpModel extends GyBaseModel implements GyDatabaseItemId {
	public String linkupid;
	public String title;
	public ArrayList<WordLinkCardModel> cardlist;

	@Override
	public String getItemId() {
		return linkupid;
	}
}
