/*
 * Data for one listen-and-choose game: its id and word list.
 */
package com.branelia.network.model;

import java.util.ArrayList;

public class ListenChooseModel extends GyBaseModel {
	public String gameid;
	public ArrayList<String> words;
}
