/*
 * One card of a think-link item, holding only its title.
 */
package com.branelia.network.model;

public class ThinkCardModel extends GyBaseModel {
	public String title;
}
