/*
 * Response whose datas field holds the HotWordModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.HotWordModel;

import java.util.ArrayList;

public class HotWorkResponse extends GyBaseResponse {
	public ArrayList<HotWordModel> datas;
}
