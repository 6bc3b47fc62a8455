/*
 * Response with two SignAdInfoModel lists, fanglist and changlist.
 */
package com.branelia.network.response;

import com.branelia.network.model.SignAdInfoModel;

import java.util.ArrayList;

public class SignAdInfoResponse extends GyBaseResponse {
	public ArrayList<SignAdInfoModel> fanglist;
	public ArrayList<SignAdInfoModel> changlist;
}
