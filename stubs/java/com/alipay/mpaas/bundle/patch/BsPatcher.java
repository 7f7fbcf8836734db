// Stand-in for mPaaS com.alipay.mpaas.bundle.patch.BsPatcher (not served): applies a binary (bsdiff)
// patch to oldFile, writing newFile, checked against the expected MD5 of the result and of the patch.
// ZipPatcher is handed an implementation.
package com.alipay.mpaas.bundle.patch;

import java.io.File;
import java.io.IOException;

public interface BsPatcher {
    boolean patch(File oldFile, File newFile, File patchFile, String newMd5, String patchMd5) throws IOException;
}
