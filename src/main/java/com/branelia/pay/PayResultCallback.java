package com.branelia.pay;

/**
 * Told how a payment ended: 1 paid, 2 not paid.
 */
public interface PayResultCallback {
	void onPayResult(int code);
}
