/*
 * Helpers for little-endian int arrays: mask-returning zero and equality tests, and conversion to
 * and from BigInteger.
 */
package com.melrerex.gzmetrolite.crypto.bignat;

import org.bouncycastle.util.Pack;

import java.math.BigInteger;

public abstract class NatArrays {
	// returns -1 if the first length words of x are all zero, else 0
	public static int isZero(int length, int[] x){
		int c = 0;
		for(int i = 0; i < length; ++i) {
			c |= x[i];
		}

		// (c >>> 1) | (c & 1) is non-negative and zero only when c is, so subtracting 1 and
		// shifting by 31 gives -1 for zero and 0 otherwise.
		return (((c >>> 1) | c & 1) - 1) >> 31;
	}

	public static int isEqual(int length, int[] x, int y){
		int c = y ^ x[0];
		for(int i = 1; i < length; ++i) {
			c |= x[i];
		}

		return (((c >>> 1) | c & 1) - 1) >> 31;
	}

	public static int[] create(int length){
		return new int[length];
	}

	public static int[] fromBigInteger(int l, BigInteger x){
		if (x.signum() < 0 || x.bitLength() > l){
			throw new IllegalArgumentException();
		} else {
			// (l + 31) >> 5 words, least significant first, so l = 256 gives 8; a negative x or
			// one wider than l bits throws IllegalArgumentException.
			int log = (l + 31) >> 5;
			int[] z = create(log);

			for(int i = 0; i < log; x = x.shiftRight(32), ++i){
				z[i] = x.intValue();
			}

			return z;

		}
	}

	public static BigInteger toBigInteger(int len, int[] x){
		byte[] bs = new byte[len << 2];

		for(int i = 0; i < len; ++i){
			int e = x[i];
			if (e != 0){
				// Word i goes big-endian at byte (len - 1 - i) * 4, so x[0] ends up least
				// significant; zero words are skipped since the array starts zeroed.
				Pack.intToBigEndian(e, bs, len - 1 - i << 2);
			}
		}

		return new BigInteger(1, bs);
	}
}
