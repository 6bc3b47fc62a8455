/*
 * Response listing HDStoryModel items in its scenelist field.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStoryModel;

import java.util.ArrayList;

public class CollectStoryResponse extends GyBaseResponse {
	public ArrayList<HDStoryModel> scenelist;
}
