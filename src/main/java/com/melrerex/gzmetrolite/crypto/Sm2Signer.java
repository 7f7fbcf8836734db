package com.melrerex.gzmetrolite.crypto;

import com.melrerex.gzmetrolite.encrypt.sm2.asn1.ASN1Encodable;
import com.melrerex.gzmetrolite.encrypt.sm2.asn1.ASN1Sequence;
import com.melrerex.gzmetrolite.encrypt.sm2.crypto.CryptoException;
import com.melrerex.gzmetrolite.encrypt.sm2.crypto.params.ParametersWithRandom;
import com.melrerex.gzmetrolite.utils.QrCodeUtils;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Sm2Signer {

    private static BigInteger toBigInteger(ASN1Encodable sv)  {
        return com.melrerex.gzmetrolite.encrypt.sm2.asn1.ASN1Integer.getInstance(sv).getValue();
    }

    public static byte[] sign(byte[] message, String dInBase16String) {
        com.melrerex.gzmetrolite.encrypt.sm2.asn1.x9.X9ECParameters curve = com.melrerex.gzmetrolite.encrypt.sm2.asn1.gm.GMNamedCurves.getByName("sm2p256v1");
        com.melrerex.gzmetrolite.encrypt.sm2.crypto.params.ECDomainParameters domain_parameter = new com.melrerex.gzmetrolite.encrypt.sm2.crypto.params.ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN());

        BigInteger dIn = new BigInteger(dInBase16String, 16);
        com.melrerex.gzmetrolite.encrypt.sm2.crypto.params.ECPrivateKeyParameters privateKey = new com.melrerex.gzmetrolite.encrypt.sm2.crypto.params.ECPrivateKeyParameters(dIn, domain_parameter);

        com.melrerex.gzmetrolite.encrypt.sm2.crypto.signers.SM2Signer signer = new com.melrerex.gzmetrolite.encrypt.sm2.crypto.signers.SM2Signer();
        try {
            signer.init(true, new com.melrerex.gzmetrolite.encrypt.sm2.crypto.params.ParametersWithID(new ParametersWithRandom(privateKey, SecureRandom.getInstance("SHA1PRNG")), com.melrerex.gzmetrolite.encrypt.sm2.util.Strings.toByteArray("1234567812345678")));
        } catch (NoSuchAlgorithmException e) {
        }
        signer.update(message, 0, message.length);
        byte[] signature = new byte[0];
        try {
            signature = signer.generateSignature();
        } catch (CryptoException e) {
            e.printStackTrace();
        }

        // Signature is DER encoded; r and s are each cut to their last 32 bytes
        BigInteger[] rs = parseSignature(signature);
        String r = QrCodeUtils.bytesToHex(rs[0].toByteArray());
        r = r.substring(r.length() - 64);
        String s = QrCodeUtils.bytesToHex(rs[1].toByteArray());
        s = s.substring(s.length() - 64);
        return QrCodeUtils.hexToBytes(r + s);
    }

    private static BigInteger[] parseSignature(byte[] signature) {
        ASN1Sequence asn = ASN1Sequence.getInstance((Object) signature);
        return new BigInteger[]{
                toBigInteger(asn.getObjectAt(0)),
                toBigInteger(asn.getObjectAt(1))
        };
    }
}
