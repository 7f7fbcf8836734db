/*
 * Computes an inverse modulo an odd multi-word modulus with branch-free arithmetic. modInverse
 * repacks 32-bit words into 30-bit limbs and runs batches of 30 division steps: divstep derives a
 * 2x2 matrix from the low limbs alone, montgomeryReduce applies it to the inverse accumulators
 * while keeping them divisible by 2^30, and applyMatrix applies it to the working values.
 * Afterwards the sign is normalised, the result brought into range and repacked to 32-bit words.
 * Conditions are all-ones or all-zero int masks rather than branches.
 */
package com.melrerex.gzmetrolite.crypto.bignat;

import org.bouncycastle.util.Integers;

public abstract class ModularArithmetic {
    // Runs 30 constant-time division steps on the low words of f and g,
    // writes the resulting transition matrix and returns the updated delta.
    private static int divstep(int delta, int f, int g, int[] transition){
        int u = 1;
        int v = 0;
        int q = 0;
        int r = 1;

        for (int i = 0; i < 30; ++i) {
            // c1 is all ones when delta is negative and c2 when g is odd; their AND, c3, selects a
            // swap step.
            int c1 = delta >> 31;
            int c2 = -(g & 1);

            // x is g, g + f or g - f; f is odd, so x is even in every case and the shift into g
            // loses no bit, and on a swap f += x turns f into the old g.
            int x = g + ((f ^ c1) - c1 & c2);
            q += (u ^ c1) - c1 & c2;
            r += (v ^ c1) - c1 & c2;

            int c3 = c1 & c2;
            delta = (delta ^ c3) - (c3 + 1);

            f += x & c3;
            g = x >> 1;
            // u and v double on every step while q and r do not, so after 30 steps the matrix maps
            // f and g to 2^30 times their new values; the 30-bit shifts in applyMatrix and
            // montgomeryReduce remove that factor.
            u = u + (q & c3) << 1;
            v = v + (c3 & r) << 1;
        }

        transition[0] = u;
        transition[1] = v;
        transition[2] = q;
        transition[3] = r;

        return delta;
    }

    // Upper bound on the number of division steps needed for a modulus of n bits.
    private static int divstepBound(int n){
        // For n = 256 this gives (256*49 + 47)/17 = 740, so modInverse runs 25 batches of 30
        // steps.
        return (n * 49 + (n < 46 ? 80 : 47)) / 17;
    }

    /**
     * Converts len bits of 32-bit words into 30-bit limbs, least significant first, through a
     * 64-bit buffer; 256 bits give 9 limbs, since len drops by 30 per pass while it stays above 0.
     */
    private static void repack32to30(int len, int[] a, int offset, int[] y, int off){
        int r = 0;
        long t = 0L;
        while (len > 0) {
            if (r < Math.min(30, len)) {
                t |= (a[offset++] & 4294967295L) << r;
                r += 32;
            }
            y[off++] = (int) t & 1073741823;
            t >>>= 30;
            r -= 30;
            len -= 30;
        }
    }

    /**
     * Replaces u and v by (m0*u + m1*v) / 2^30 and (m2*u + m3*v) / 2^30 limb by limb; the top limb
     * keeps its sign unmasked.
     */
    private static void applyMatrix(int len, int[] u, int[] v, int[] matrix){
        int q, r, s, t;

        q = matrix[0];
        r = matrix[1];
        s = matrix[2];
        t = matrix[3];

        long su = s;
        long tv = t;
        long qu = q;
        long rv = r;
        long cu = (qu * u[0] + rv * v[0]) >> 30;
        long cv = (su * u[0] + tv * v[0]) >>30;

        for (int i = 1; i < len; ++i) {
            long vi;
            vi = v[i];
            long ui;
            ui = u[i];
            cu += (qu * ui + rv * vi);
            cv += (su * ui + tv * vi);
            u[i - 1] = (int) cu & 1073741823;
            cu >>= 30;
            v[i - 1] = (int) cv & 1073741823;
            cv >>= 30;
        }

        u[len - 1] = (int) cu;
        v[len - 1] = (int) cv;
    }

    /**
     * Like applyMatrix on x and y, but first adds kx and ky times the modulus m so each sum is
     * divisible by 2^30, keeping values congruent modulo m across the shift; xi must be the
     * inverse of m[0] modulo 2^32.
     */
    private static void montgomeryReduce(int len, int[] x, int[] y, int[] matrix, int xi, int[] m){
        int q, r, s, t;

        q = matrix[0];
        r = matrix[1];
        s = matrix[2];
        t = matrix[3];

        int last = len - 1;
        int xs = x[last] >> 31;
        int ys = y[last] >> 31;

        int mx = (q & xs) + (r & ys);
        int my = (xs & s) + (ys & t);

        long lq = q;
        long lr = r;
        long ls = s;
        long lt = t;
        long x0 = x[0];
        long y0 = y[0];
        long cx = lq * x0 + lr * y0;
        long cy = x0 * ls + y0 * lt;
        long m0 = m[0];

        // multiples of m that clear the low 30 bits of each row
        long kx = mx - ((int) cx * xi + mx & 1073741823);
        long ky = my - ((int) cy * xi + my & 1073741823);
        // In the low 30 bits, cx + m0*kx ≡ cx + m0*mx - m0*(cx*xi + mx) ≡ cx - cx ≡ 0, because
        // m0*xi ≡ 1.
        cy = cy + m0 * ky >> 30;
        cx = cx + m0 * kx >> 30;

        for (int i = 1; i < len; ++i) {
            long mi = m[i];
            long xi2 = x[i];
            long yi = y[i];

            cx += (lq * xi2 + lr * yi + mi * kx);
            cy += (xi2 * ls + yi * lt + mi * ky);
            x[i - 1] = (int) cx & 1073741823;
            cx >>= 30;
            y[i - 1] = (int) cy & 1073741823;
            cy >>= 30;
        }

        x[last] = (int) cx;
        y[last] = (int) cy;
    }

    // Conditionally negates u and adds v so that u ends up in the range [0, v).
    private static void conditionalAdd(int len, int conditional, int[] u, int[] v){
        // u1 is all ones when u is negative, in which case v is added before the optional
        // negation; the second pass adds v again if the result is still negative.
        int u1 = u[len - 1] >> 31;
        int cu = 0;
        int i = 0;
        while (i < len - 1) {
            cu += (u[i] + (v[i] & u1) ^ conditional) - conditional;
            u[i++] = cu & 1073741823;
            cu >>= 30;
        }

        u[len - 1] = cu + ((u[len - 1] + (u1 & v[len - 1]) ^ conditional) - conditional);

        cu = 0;
        u1 = u[len - 1] >> 31;
        for (i = 0; i < len - 1; ++i) {
            cu += u[i] + (v[i] & u1);
            u[i] = cu & 1073741823;
            cu >>= 30;
        }

        u[len - 1] = cu + (u[len - 1] + (u1 & v[len - 1]));
    }

    /**
     * With conditional all ones each limb becomes ~a + 1 with the carry running upward, which
     * negates the whole value; with 0 nothing changes.
     */
    private static void conditionalNegate(int len, int conditional, int[] u){
        int cu = 0;
        for (int i = 0; i < len - 1; ++i) {
            cu += (u[i] ^ conditional) - conditional;
            u[i] = cu & 1073741823;
            cu >>= 30;
        }

        u[len - 1] = cu + ((u[len - 1] ^ conditional) - conditional);
    }

    private static void repack30to32(int len, int[] a, int offset, int[] y, int off){
        int r = 0;
        long t = 0L;

        while (len > 0) {
            while (r < Math.min(32, len)) {
                t |= (long)a[offset++] << r;
                r += 30;
            }

            y[off++] = (int) t;
            t >>>= 32;
            r -= 32;
            len -= 32;
        }
    }


    // Newton iteration for the inverse of an odd x modulo 2^32.
    public static int inverseMod32(int x){
        // An odd x is its own inverse modulo 8, and each line doubles the correct low bits, 3 to
        // 6, 12, 24 and 48; for x = 3 the first line gives -21, and 3 * -21 = -63 ≡ 1 modulo 64.
        int y = (2 - x * x) * x;
        y = y * (2 - x * y);
        y = y * (2 - x * y);
        return y * (2 - x * y);
    }

    /**
     * p is the odd modulus, q the value to invert, and p_q receives the inverse in ceil(bits/32)
     * words; returns -1 when an inverse exists and 0 otherwise.
     */
    public static int modInverse(int[] p, int[] q, int[] p_q){
        int len_p = p.length;
        // An 8-word p with its top bit set gives 256 bits and (256 + 29)/30 = 9 limbs.
        int log = (len_p << 5) - Integers.numberOfLeadingZeros(p[len_p - 1]);
        int len_bits = (log + 29) / 30;
        int[] matrix = new int[4];
        int[] u = new int[len_bits];
        int[] v = new int[len_bits];
        int[] x = new int[len_bits];
        int[] y = new int[len_bits];
        int[] z = new int[len_bits];

        // x ≡ u*q and y ≡ v*q (mod p) hold from the start (x = p, u = 0; y = q, v = 1) and are
        // kept because both updates apply the same matrix and shift.
        v[0] = 1;


        repack32to30(log, q, 0, y, 0);
        repack32to30(log, p, 0, z, 0);

        System.arraycopy(z, 0, x, 0, len_bits);

        int z_x = inverseMod32(z[0]);
        int delta = -1;
        int iterations = divstepBound(log);

        for (int i = 0; i < iterations; i += 30) {
            delta = divstep(delta, x[0], y[0], matrix);
            montgomeryReduce(len_bits, u, v, matrix, z_x, z);
            applyMatrix(len_bits, x, y, matrix);
        }

        // If the loop ends with x = -1, conditional is all ones: x is negated to 1, u negated to
        // match, then brought into [0, p).
        int conditional = x[len_bits - 1] >> 31;
        conditionalNegate(len_bits, conditional, x);
        conditionalAdd(len_bits, conditional, u, z);

        repack30to32(log, u, 0, p_q, 0);

        // Both tests return -1 or 0 masks, so the AND is -1 only when x is 1 and y is 0.
        return NatArrays.isEqual(len_bits, x, 1) & NatArrays.isZero(len_bits, y);
    }
}
