package com.branelia.item;

/**
 * A city row of the city list.
 */
public class CityItem {
	public String id;
	public String name;
}
