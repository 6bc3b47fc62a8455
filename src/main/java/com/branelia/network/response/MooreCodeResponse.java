/*
 * Response carrying one MooreRadioModel in its data field.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooreRadioModel;

public class MooreCodeResponse extends GyBaseResponse {
	public MooreRadioModel data;
}
