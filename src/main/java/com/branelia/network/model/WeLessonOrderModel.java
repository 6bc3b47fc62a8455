/*
 * One lesson order; price and createtime are plain strings, not parsed.
 */
package com.branelia.network.model;

public class WeLessonOrderModel extends GyBaseModel {
	public String id;
	public String title;
	public String price;
	public String createtime;
	public String linkurl;
	public int status;
}
