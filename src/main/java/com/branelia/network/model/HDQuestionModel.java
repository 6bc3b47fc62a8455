/*
 * A question whose answers are themselves HDQuestionModel entries; picture and grammar reuse
 * HDGrammarModel file records.
 */
package com.branelia.network.model;

import java.util.ArrayList;

public class HDQuestionModel extends GyBaseModel {
	public String id;
	public String english;
	public String example;
	public HDGrammarModel picture;
	public HDGrammarModel grammar;
	public ArrayList<HDQuestionModel> answers;
	public int failNum;
}
