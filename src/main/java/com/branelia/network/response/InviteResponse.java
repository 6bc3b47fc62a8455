/*
 * Response carrying one InviteModel in its inviteinfo field.
 */
package com.branelia.network.response;

import com.branelia.network.model.InviteModel;

public class InviteResponse extends GyBaseResponse {
	public InviteModel inviteinfo;
}
