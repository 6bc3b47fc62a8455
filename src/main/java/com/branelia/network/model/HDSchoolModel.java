/*
 * id is a boxed Long, so it can hold null, unlike a primitive long.
 */
package com.branelia.network.model;

public class HDSchoolModel extends GyBaseModel {
	public Long id;
	public String name;
}
