/*
 * One card of a logic game: a title and cover path.
 */
package com.branelia.network.model;

public class LogicCardModel extends GyBaseModel {
	public String title;
	public String coverpath;
}
