package com.branelia.widget.gametree;

import com.branelia.network.model.GyBaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One thinking-map game. type 1 to 7: bridge, tree, bubble, double bubble, brace, flow and
 * multi-flow map. The nodes are the map's words in their places' order around the title.
 */
public class TreeModel extends GyBaseModel {
	@SerializedName("treeid")
	public String treeId;
	@SerializedName("type")
	public int type;
	@SerializedName("title")
	public String title;
	@SerializedName("nodes")
	public ArrayList<String> nodes;
}
