/*
 * Holds sign-in state: whether the user has signed in, the day count, money, and the rewards for
 * today and tomorrow.
 */
package com.branelia.network.model;

public class SignInfoModel extends GyBaseModel{
	public int hasSign;
	public int money;
	public int signDay;
	/** 今天签到可以获得多少 **/
	public int todaymoney;
	/** 明天签到可以获得多少 **/
	public int tommorowmoney;
}
