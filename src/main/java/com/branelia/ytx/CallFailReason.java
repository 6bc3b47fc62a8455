package com.branelia.ytx;

/**
 * The text shown when a call cannot be made; the call service's reason code goes with it.
 */
class CallFailReason {

	static String getCallFailReason(int reason) {
		return "对方暂时无法接通，请稍候再拨(" + reason + ")";
	}
}
