/*
 * Plain holder for one rank level's display data and upgrade flag, with no JSON key annotations.
 */
package com.branelia.network.model;

public class MilitaryRankModel {
	public int level;
	public String coverpath;
	public String title;
	public String content;
	public int growcount;
	public int money;
	public boolean isUpgrade;
	public int sort;
}
