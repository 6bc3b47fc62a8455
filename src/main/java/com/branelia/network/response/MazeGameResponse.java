/*
 * Response describing a maze: map width and height from mapwid and maphei, rows and cols, start
 * and end ints, a map string and MazeItem entries.
 */
package com.branelia.network.response;

import com.branelia.widget.gamemaze.MazeItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MazeGameResponse extends GyBaseResponse {
	@SerializedName("mapwid")
	public int mapWid;
	@SerializedName("maphei")
	public int mapHei;
	public int rows;
	public int cols;
	public int start;
	public int end;
	public String map;
	public ArrayList<MazeItem> items;
}
