/*
 * A full song built on MooerBaseSongModel, adding a caption list from the zimulist key and a long
 * file size. The abstract getters return title, coverPath and category.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSongModel extends MooerBaseSongModel {

	@SerializedName("songid")
	public String songId;

	public String title;

	public String content;

	@SerializedName("coverpath")
	public String coverPath;

	public String author;

	public String category;

	@SerializedName("zimulist")
	public ArrayList<MooerCaptionModel> captionModels;

	@SerializedName("filesize")
	public long filesize;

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
