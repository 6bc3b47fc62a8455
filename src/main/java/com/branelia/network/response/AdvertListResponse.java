/*
 * Parsed advert list response that also reports a caller-set item id, empty by default, through
 * GyDatabaseItemId.
 */
package com.branelia.network.response;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.branelia.network.model.AdvertModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdvertListResponse extends GyBaseResponse implements GyDatabaseItemId {
	
    @SerializedName("contList")
	public ArrayList<AdvertModel> list;
    
    /**
     * Empty until setItemId is called, and null only if null is passed in.
     */
    private String itemId="";

	@Override
	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
