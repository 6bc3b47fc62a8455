/*
 * One banner: a type, title, content text and cover path.
 */
package com.branelia.network.model;

public class SceneBannerModel extends GyBaseModel {
	public int type;
	public String title;
	public String content;
	public String coverpath;
}
