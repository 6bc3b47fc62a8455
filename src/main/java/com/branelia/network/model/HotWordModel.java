/*
 * Holds one name string; no other fields are declared.
 */
package com.branelia.network.model;

public class HotWordModel extends GyBaseModel {
	public String name;
}
