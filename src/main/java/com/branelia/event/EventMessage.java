package com.branelia.event;

import org.json.JSONObject;

/**
 * A push message handed to chat observers.
 */
public class EventMessage {
	public int type;
	public JSONObject data;
}
