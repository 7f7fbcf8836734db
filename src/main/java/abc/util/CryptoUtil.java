/*
 * Computes the 4-byte MAC of a packet with Bouncy Castle. A new MAC object is built on every call,
 * so calls share no state.
 */
package abc.util;

import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.macs.ISO9797Alg3Mac;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * MAC of the Bluetooth ride-code packets: ISO 9797-1 MAC algorithm 3 (retail MAC, DES with a
 * triple-DES last step) with padding method 2 (0x80 then zeros), 4 bytes. The key is 8, 16 or 24
 * bytes; the IV 8 bytes.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static byte[] calcMac(byte[] key, byte[] iv, byte[] data) {
        // 32 is the MAC size in bits, which is why getMacSize below returns 4 bytes.
        ISO9797Alg3Mac mac = new ISO9797Alg3Mac(new DESEngine(), 32, new ISO7816d4Padding());
        mac.init(new ParametersWithIV(new KeyParameter(key), iv));
        mac.update(data, 0, data.length);
        byte[] out = new byte[mac.getMacSize()];
        // doFinal always applies the padding, so data of any length, zero included, gives a full
        // MAC.
        mac.doFinal(out, 0);
        return out;
    }
}
