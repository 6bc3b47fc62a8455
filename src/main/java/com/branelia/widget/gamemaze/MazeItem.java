package com.branelia.widget.gamemaze;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A word placed on a maze cell; its word shows while the player stands on it.
 */
public class MazeItem implements Serializable {
	@SerializedName("row")
	public int row;
	@SerializedName("col")
	public int col;
	@SerializedName("word")
	public String word;

	public transient boolean shown;
}
