package com.branelia.network.model;

public class WordLinkModel extends GyBaseModel {
	public String gameid;
}
