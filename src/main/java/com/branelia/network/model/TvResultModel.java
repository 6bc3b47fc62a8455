/*
 * A model carrying a single boolean status.
 */
package com.branelia.network.model;

public class TvResultModel extends GyBaseModel {
	public boolean status;
}
