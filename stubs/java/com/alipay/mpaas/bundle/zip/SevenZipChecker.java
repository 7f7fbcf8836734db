// Stand-in for mPaaS com.alipay.mpaas.bundle.zip.SevenZipChecker (not served): tells ZipArchiver
// whether the device can unpack 7z (LZMA) entries.
package com.alipay.mpaas.bundle.zip;

public interface SevenZipChecker {
    boolean isSupported();
}
