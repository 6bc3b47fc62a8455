/*
 * Response whose adlist key fills a list of SignAdmodel entries.
 */
package com.branelia.network.response;

import com.branelia.network.model.SignAdmodel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignAdresponse extends GyBaseResponse {
	@SerializedName("adlist")
	public ArrayList<SignAdmodel> signAdmodels;
}
