/*
 * Small comma-join and search helpers over String arrays.
 */
package com.alipay.pushsdk.util;

public final class StringArrayUtil {
	public static String join(String[] strs) {
		// Example: {"a","b"} gives "a,b"; an empty array gives an empty string, and a null element
		// appears as null.
		String targetStr = "";
		for (int i = 0; i < strs.length; i++) {
			if (i > 0) {
				targetStr += ",";
			}
			targetStr += strs[i];
		}
		return targetStr;
	}

	public static boolean containsSubstring(String[] array, String content) {
		boolean wasFound = false;
		for (int i = 0; i < array.length; i++) {
			// Null elements are skipped, and a null search text matches nothing.
			if (array[i] != null && content != null && array[i].contains(content)) {
				wasFound = true;
				break;
			}
		}
		return wasFound;
	}

	public static boolean containsExact(String[] array, String content) {
		if (content == null) {
			return false;
		}
		boolean wasFound = false;
		for (int i = 0; i < array.length; i++) {
			// Calling equals on content skips null elements without a separate check.
			if (content.equals(array[i])) {
				wasFound = true;
				break;
			}
		}
		return wasFound;
	}
}
