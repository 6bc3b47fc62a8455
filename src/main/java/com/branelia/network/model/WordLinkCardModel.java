/*
 * One card pairing a word with a cover path, used by LinkUpModel and WordLinkModel.
 */
package com.branelia.network.model;

public class WordLinkCardModel extends GyBaseModel {
	public String word;
	public String coverpath;
}
