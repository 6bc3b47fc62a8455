/*
 * Plain record of one learning week: date strings and two growth counts.
 */
package com.branelia.network.model;

public class LearnweekModel extends GyBaseModel {
	public int id;
	public String day;
	public String monday;
	public String sunday;
	public int growcount;
	public int growmore;
	public String date;
}
