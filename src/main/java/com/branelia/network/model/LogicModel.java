/*
 * Data for one logic game: type, level, play time, cards, and a price and status for each of three
 * tools.
 */
package com.branelia.network.model;

import java.util.ArrayList;

public class LogicModel extends GyBaseModel {
	public String id;
	public int gametype;
	public int level;
	public int playtime;
	public ArrayList<LogicCardModel> cardlist;
	public int tooltimeprice;
	public int tooltimestatus;
	public int tooldelayprice;
	public int tooldelaystatus;
	public int toollineprice;
	public int toollinestatus;
}
