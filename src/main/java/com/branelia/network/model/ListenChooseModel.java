package com.branelia.network.model;

public class ListenChooseModel extends GyBaseModel {
	public String gameid;
}
