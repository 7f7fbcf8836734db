// Stand-in for mPaaS com.alipay.mpaas.bundle.zip.SevenZipArchiver (not served). No 7z (LZMA) decoder
// is served, so unzip always fails with an IOException; ZipArchiver never marks an entry SEVEN_Z
// unless a SevenZipChecker says the device supports it.
package com.alipay.mpaas.bundle.zip;

import com.alipay.mpaas.bundle.record.ZipFileRecord;

import java.io.File;
import java.io.IOException;

public class SevenZipArchiver {

    public ZipFileRecord unzip(File from, File to) throws IOException {
        throw new IOException("7z archives are not supported: " + from);
    }
}
