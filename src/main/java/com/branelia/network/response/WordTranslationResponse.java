/*
 * Response whose wordinfos key fills a list of WordModel entries.
 */
package com.branelia.network.response;

import com.branelia.network.model.WordModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WordTranslationResponse extends GyBaseResponse {
	@SerializedName("wordinfos")
	public ArrayList<WordModel> wordInfos;
}
