/*
 * A word-link game: its id and its WordLinkCardModel cards.
 */
package com.branelia.network.model;

import java.util.ArrayList;

public class WordLinkModel extends GyBaseModel {
	public String gameid;
	public ArrayList<WordLinkCardModel> cardlist;
}
