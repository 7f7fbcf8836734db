// Stand-in for mPaaS com.alipay.mpaas.bundle.checksum.CrcUtil (not served): the CRC-32 of a file, as a
// zip entry stores it.
package com.alipay.mpaas.bundle.checksum;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public final class CrcUtil {
    private CrcUtil() {
    }

    public static long computeCrc(File file) throws IOException {
        CRC32 crc = new CRC32();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                crc.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return crc.getValue();
    }
}
