/*
 * One word entry with key, ch and volume strings.
 */
package com.branelia.network.model;

public class WordModel extends GyBaseModel {
	public String key;
	public String ch;
	public String volume;
}
