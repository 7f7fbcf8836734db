/*
 * Produces SM2 signatures with BouncyCastle over the sm2p256v1 curve. sign2 builds domain
 * parameters from the named curve, wraps the private scalar with a fresh SecureRandom and the
 * signer ID, signs the data, and then turns the DER sequence of r and s into fixed-width raw bytes
 * through copyUnsigned.
 */
package com.galvovex.metro.hs.qrcode.utils;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM2签名（曲线sm2p256v1，SM3摘要）
 */
public class SM2Utils {

    /**
     * 用用户ID和私钥对数据签名，结果为r和s各32字节拼接（共64字节）
     *
     * @param userId     签名者ID
     * @param privateKey 私钥d（大端无符号整数字节）
     * @param data       待签名数据
     */
    public static byte[] sign2(byte[] userId, byte[] privateKey, byte[] data) throws CryptoException {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN());
        ECPrivateKeyParameters key = new ECPrivateKeyParameters(new BigInteger(1, privateKey), domain);
        SM2Signer signer = new SM2Signer();
        // The ID is part of the SM2 digest, so a verifier must use the same userId bytes; the
        // random source makes each signature differ even for the same input.
        signer.init(true, new ParametersWithID(new ParametersWithRandom(key, new SecureRandom()), userId));
        signer.update(data, 0, data.length);
        ASN1Sequence sequence = ASN1Sequence.getInstance(signer.generateSignature());
        byte[] out = new byte[64];
        copyUnsigned(ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue(), out, 0);
        copyUnsigned(ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue(), out, 32);
        return out;
    }

    private static void copyUnsigned(BigInteger value, byte[] out, int offset) {
        byte[] bytes = value.toByteArray();
        int length = Math.min(bytes.length, 32);
        // toByteArray may add a leading zero sign byte, giving 33 bytes, or return fewer than 32.
        // Keeping the last 32 bytes drops the sign byte, and a shorter value lands right-aligned
        // over the zeros already in the array. Example: a 31-byte r is copied to out[1..31] and
        // out[0] stays 0.
        System.arraycopy(bytes, bytes.length - length, out, offset + 32 - length, length);
    }
}
