/*
 * Tells whether a non-empty string consists only of ASCII letters, apostrophes and hyphens.
 */
package com.branelia.utility;

import android.text.TextUtils;

public class EnglishWordChecker {

	/**
	 * 检查当前字段是否是英文单词
	 * @param word
	 * @return
	 */
	public static boolean isEnglishWord(String word) {
		// Null and empty strings return false. Words such as "don't" or "well-known" pass.
		return !TextUtils.isEmpty(word) && word.matches("^[a-zA-Z'-]*"); // 英文字母、撇号、连字符
	}
}
