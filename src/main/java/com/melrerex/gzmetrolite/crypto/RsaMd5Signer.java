/*
 * Signs bytes with MD5withRSA using a private key given as hex text of a PKCS#8 encoding, and
 * returns the raw signature bytes rather than Base64.
 */
package com.melrerex.gzmetrolite.crypto;

import com.melrerex.gzmetrolite.utils.QrCodeUtils;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaMd5Signer
{
    public static PrivateKey loadPrivateKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The key is hex, not Base64 as in RsaCipher, so the two key strings are not
        // interchangeable.
        byte[] b = QrCodeUtils.hexToBytes(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(b);
        PrivateKey prv = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
        return prv;
    }

    /**
     * The key is parsed again on every call, and the signature length equals the key's modulus
     * size.
     */
    public static byte[] signMd5(byte[] buf, String key) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        PrivateKey prv = loadPrivateKey(key);
        Signature sig = Signature.getInstance("MD5withRSA");
        sig.initSign(prv);
        sig.update(buf);
        byte[] sb = sig.sign();
        return sb;
    }
}
