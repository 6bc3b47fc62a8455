/*
 * Five int fields, star_one through star_five, with no mapping annotations.
 */
package com.branelia.network.model;

public class GuaBiModel extends GyBaseModel {
	public int star_one;
	public int star_two;
	public int star_three;
	public int star_four;
	public int star_five;
}
