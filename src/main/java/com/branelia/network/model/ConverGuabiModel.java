/*
 * Holds two int money amounts and a createtime kept as a string.
 */
package com.branelia.network.model;

public class ConverGuabiModel extends GyBaseModel {
	public int exchangemoney;
	public String createtime;
	public int totalmoney;
}
