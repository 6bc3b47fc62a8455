/*
 * A radio track built on MooerBaseSongModel: the abstract getters return title, coverPath and
 * category, and only fileSize has an explicit JSON key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class MooerRadioMusicModel extends MooerBaseSongModel {
	public String id;

	public String title;

	public String coverPath;

	public String category;

	@SerializedName("filesize")
	public int fileSize;

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getCover() {
		return coverPath;
	}

	@Override
	public String getCategory() {
		return category;
	}
}
