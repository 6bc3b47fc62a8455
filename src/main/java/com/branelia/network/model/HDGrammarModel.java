/*
 * File record: path and name strings plus fileSize as a long, each from a lower-case key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDGrammarModel extends GyBaseModel {
	@SerializedName("filepath")
	public String filePath;
	@SerializedName("filename")
	public String fileName;
	@SerializedName("filesize")
	public long fileSize;
}
