/*
 * Response whose syslist field holds the GroupWaitingTaskModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.GroupWaitingTaskModel;

import java.util.ArrayList;

public class GroupWaitingTaskResponse extends GyBaseResponse {
	public ArrayList<GroupWaitingTaskModel> syslist;
}
