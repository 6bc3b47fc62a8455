/*
 * An icon entry pairing an id with two int resource ids, plain and gif.
 */
package com.branelia.network.model;

public class TrendsIconModel extends GyBaseModel {
	public String id;
	public int resId;
	public int gifResId;
}
