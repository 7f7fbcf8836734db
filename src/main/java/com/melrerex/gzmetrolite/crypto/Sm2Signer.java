/*
 * Signs a message with SM2 on the sm2p256v1 curve through Bouncy Castle. The private scalar
 * arrives as a hex string. The signer's DER output is converted into 64 raw bytes, r followed by
 * s.
 */
package com.melrerex.gzmetrolite.crypto;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import com.melrerex.gzmetrolite.utils.QrCodeUtils;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Sm2Signer {

    private static BigInteger toBigInteger(ASN1Encodable sv)  {
        return org.bouncycastle.asn1.ASN1Integer.getInstance(sv).getValue();
    }

    public static byte[] sign(byte[] message, String dInBase16String) {
        org.bouncycastle.asn1.x9.X9ECParameters curve = org.bouncycastle.asn1.gm.GMNamedCurves.getByName("sm2p256v1");
        org.bouncycastle.crypto.params.ECDomainParameters domain_parameter = new org.bouncycastle.crypto.params.ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN());

        // A string that is not valid hex throws NumberFormatException here.
        BigInteger dIn = new BigInteger(dInBase16String, 16);
        org.bouncycastle.crypto.params.ECPrivateKeyParameters privateKey = new org.bouncycastle.crypto.params.ECPrivateKeyParameters(dIn, domain_parameter);

        org.bouncycastle.crypto.signers.SM2Signer signer = new org.bouncycastle.crypto.signers.SM2Signer();
        try {
            // The signer gets a SHA1PRNG source for its per-signature nonce and a fixed 16-byte
            // user ID that enters the signed digest, so a verifier must use the same ID.
            signer.init(true, new org.bouncycastle.crypto.params.ParametersWithID(new ParametersWithRandom(privateKey, SecureRandom.getInstance("SHA1PRNG")), org.bouncycastle.util.Strings.toByteArray("1234567812345678")));
        } catch (NoSuchAlgorithmException e) {
        }
        signer.update(message, 0, message.length);
        byte[] signature = new byte[0];
        try {
            signature = signer.generateSignature();
        } catch (CryptoException e) {
            e.printStackTrace();
        }

        // Signature is DER encoded; r and s are each written as exactly 32 bytes
        BigInteger[] rs = parseSignature(signature);
        // asUnsignedByteArray left-pads each value to 32 bytes, so an r with only 31 significant
        // bytes still yields 64 hex characters. The joined 128 hex characters convert back to 64
        // bytes.
        String r = QrCodeUtils.bytesToHex(org.bouncycastle.util.BigIntegers.asUnsignedByteArray(32, rs[0]));
        r = r.substring(r.length() - 64);
        String s = QrCodeUtils.bytesToHex(org.bouncycastle.util.BigIntegers.asUnsignedByteArray(32, rs[1]));
        s = s.substring(s.length() - 64);
        return QrCodeUtils.hexToBytes(r + s);
    }

    private static BigInteger[] parseSignature(byte[] signature) {
        // The DER SEQUENCE holds two INTEGERs, r at index 0 and s at index 1.
        ASN1Sequence asn = ASN1Sequence.getInstance((Object) signature);
        return new BigInteger[]{
                toBigInteger(asn.getObjectAt(0)),
                toBigInteger(asn.getObjectAt(1))
        };
    }
}
