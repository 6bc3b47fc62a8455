/*
 * One banner of the lesson list: a cover path and link.
 */
package com.branelia.network.model;

public class WeLessonBannerModel extends GyBaseModel {
	public String coverpath;
	public String linkurl;
}
