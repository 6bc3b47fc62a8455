package com.branelia.utility;

/**
 * The phone check under the name the address screen uses.
 */
public class PhoneValidator extends PhoneUtils {

	public static boolean isValid(String text) {
		return isPhoneNumber(text);
	}
}
