/*
 * Reads the app's first signing certificate, parses it as X.509 and returns the SHA-1 digest of
 * its encoding as upper-case hex, with toHex doing the formatting. Separately, xorEncode and
 * xorDecode apply and undo a chained XOR on a byte array in place. Each returns the same array, or
 * null for null input.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureUtil {

    private static String toHex(byte[] digest) {
        StringBuilder hexRaw = new StringBuilder(2 * digest.length);
        for (int i = 0; i < digest.length; ++i) {
            // Integer.toHexString sign-extends negative bytes, so -1 gives "ffffffff" and only the
            // last two characters are kept ("FF"). 10 gives "a", which is padded to "0A".
            String hexStr = Integer.toHexString(digest[i]);
            int l = hexStr.length();
            hexStr = l == 1 ? "0" + hexStr : hexStr;
            hexStr = l > 2 ? hexStr.substring(l - 2, l) : hexStr;
            hexRaw.append(hexStr.toUpperCase());
        }
        return hexRaw.toString();
    }

    public static String getSignatureSha1(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        byte[] cert = packageInfo.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = toHex(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        return hexString;
    }

    public static byte[] xorEncode(byte[] data) {
        if (data == null)
            return null;
        byte start = 0x12;
        for (int i = 0, n = data.length; i < n; i++) {
            // Each output byte is the input XORed with the previous output byte, seeded with 0x12,
            // so {0x01, 0x02} becomes {0x13, 0x11}.
            data[i] = (byte) (start ^ data[i]);
            start = data[i];
        }
        return data;
    }

    public static byte[] xorDecode(byte[] data) {
        if (data == null)
            return null;
        // Runs from the end so each step still sees the encoded previous byte. For {0x13, 0x11},
        // 0x11^0x13 gives 0x02, then 0x13^0x12 gives 0x01.
        for (int i = data.length - 1; i > 0; i--) {
            data[i] = (byte) (data[i] ^ data[i - 1]);
        }
        data[0] = (byte) (data[0] ^ 0x12);
        return data;
    }
}
