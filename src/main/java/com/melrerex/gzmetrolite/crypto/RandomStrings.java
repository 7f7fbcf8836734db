/*
 * Generates random integers and lowercase codes from SecureRandom; generateCode returns a fixed
 * six-letter prefix followed by 18 random letters, 24 characters in all.
 */
package com.melrerex.gzmetrolite.crypto;

import java.security.SecureRandom;

public class RandomStrings
{
	public static int randomInRange(int f, int t)
	{
		// The result lies in [f, t); t must exceed f, or nextInt throws IllegalArgumentException.
		return new SecureRandom().nextInt(t - f) + f;
	}

	private static String letters = "abcdefghijklmnopqrstuvwxyz";

	private static int randomBelow(int t)
	{
		return randomInRange(0, t);
	}

	public static String generateCode()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("exampl");
		int len = letters.length();
		for (int i = 0; i < 18; ++i)
		{
			int idx = randomBelow(len - 1);
			char c = letters.charAt(idx);
			sb.append(c);
		}
		return sb.toString();
	}
}
