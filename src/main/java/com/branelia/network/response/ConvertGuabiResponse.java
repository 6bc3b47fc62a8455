/*
 * Response whose data field holds a list of ConverGuabiModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.ConverGuabiModel;

import java.util.ArrayList;

public class ConvertGuabiResponse extends GyBaseResponse {
	public ArrayList<ConverGuabiModel> data;
}
