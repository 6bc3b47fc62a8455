/*
 * One lesson entry; price is kept as a string, not a number.
 */
package com.branelia.network.model;

public class WeLessonModel extends GyBaseModel {
	public String id;
	public String title;
	public String coverpath;
	public String price;
	public String linkurl;
	public int status;
}
