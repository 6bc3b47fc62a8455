package com.branelia.utility;

import android.text.TextUtils;

public class PhoneUtils {

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isPhoneNumber(String text) {
		return !TextUtils.isEmpty(text) && text.matches("1\\d{10}");
	}
}
