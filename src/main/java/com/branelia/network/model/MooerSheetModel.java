/*
 * A song sheet from JSON plus a downloaded flag, which is found by asking MooerCacheManager
 * whether the sheet is cached.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.manager.MooerCacheManager;
import com.google.gson.annotations.SerializedName;

public class MooerSheetModel extends GyBaseModel {

	@SerializedName("sheetid")
	public String sheetId;

	public String title;

	public String content;

	@SerializedName("coverpath")
	public String coverPath;

	@SerializedName("coverpath1")
	public String coverPath1;

	@SerializedName("coverpath2")
	public String coverPath2;

	public String author;

	@SerializedName("isadd")
	public int isadd;

	private int checkDownLoadCount = 0;
	private boolean isDownLoad = false;

	 public boolean isDownLoad()
	 {
	 // 只检查一次
	  if (checkDownLoadCount == 0 && !TextUtils.isEmpty(sheetId) )
	  { isDownLoad = MooerCacheManager.getInstance().isSheetCached(sheetId); }
	 // The counter rises on every call, so the cache is queried only on the first call; if sheetId
	 // was empty then, the flag stays false from then on.
	 checkDownLoadCount++;
	 return isDownLoad;
	 }

}
