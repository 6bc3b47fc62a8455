/*
 * One sign ad entry: title, content, cover path and push type.
 */
package com.branelia.network.model;

public class SignAdInfoModel extends GyBaseModel {
	public String title;
	public String content;
	public String coverpath;
	public int pushtype;
}
