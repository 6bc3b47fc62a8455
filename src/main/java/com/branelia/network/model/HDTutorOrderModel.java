/*
 * Carries only the order id, as a string.
 */
package com.branelia.network.model;

public class HDTutorOrderModel extends GyBaseModel {
	public String id;
}
