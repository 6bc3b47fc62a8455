package com.branelia.network.response;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSongListResponse extends GyBaseResponse implements GyDatabaseItemId {
	@SerializedName("songlist")
	public ArrayList<MooerSongModel> list;
	public ArrayList<MooerSongModel> recommendlist;
	/** The sheet itself, answered with its songs by getSheetSongList_v4. */
	@SerializedName("baseinfo")
	public MooerSheetModel baseInfo;
	public int totalcount;

	/** Set before caching; the cache is keyed by it. */
	public String sheetId;

	@Override
	public String getItemId() {
		return sheetId;
	}
}
