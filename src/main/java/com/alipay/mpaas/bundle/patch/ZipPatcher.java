package com.alipay.mpaas.bundle.patch;

import android.os.RemoteException;

import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobile.quinox.security.Md5Verifier;
import com.alipay.mobile.quinox.utils.FileUtil;
import com.alipay.mobile.quinox.utils.StreamUtil;
import com.alipay.mpaas.bundle.record.EntryType;
import com.alipay.mpaas.bundle.record.ZipEntryRecord;
import com.alipay.mpaas.bundle.record.ZipFileRecord;
import com.alipay.mpaas.bundle.zip.Archiver;
import com.alipay.mpaas.bundle.zip.SevenZipArchiver;
import com.squareup.wire.Wire;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ZipPatcher {
    private final Archiver zipArchiver;
    private final SevenZipArchiver sevenZipArchiver;
    private final BsPatcher bsPatcher;

    public ZipPatcher(Archiver archiver, SevenZipArchiver fSevenZipArchiver, BsPatcher bsPatcher2) {
        this.zipArchiver = archiver;
        this.sevenZipArchiver = fSevenZipArchiver;
        this.bsPatcher = bsPatcher2;
    }

    public final Archiver getZipArchiver() {
        return this.zipArchiver;
    }

    /**
     * Compares canonical paths, so an entry such as "../x" or an absolute path that resolves
     * outside base throws. Appending File.separator keeps base "/a/b" from accepting "/a/bc". A
     * path that resolves to base itself is accepted.
     */
    private static File resolveEntry(File base, String path) throws IOException {
        File file = new File(base, path);
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry path outside target directory: " + path);
        }
        return file;
    }

    /**
     * Builds toFile from oldFile and patchFile according to entryRecord. Returns false if a copy
     * or bspatch fails or the entry type is unknown. Throws IllegalArgumentException when the
     * existing files do not fit the op type. ZIP and SEVEN_Z entries recurse into their contents.
     */
    public final boolean patchEntry(ZipEntryRecord entryRecord, File oldFile, File toFile, File patchFile, String patchMd5) throws RemoteException, IOException {
        boolean z;
        boolean z2;
        boolean z3 = true;
        // entryRecord.md5 is the expected digest of the result, passed to bspatch together with
        // the digest of the patch file.
        String name = entryRecord.md5;
        if (entryRecord.entryType == EntryType.DIRECTORY) {
            if (!toFile.exists()) {
                if (!toFile.mkdirs()) {
                    throw new IOException("Failed to mkdirs: " + toFile);
                }
                Log.d("ZipPatch", "mkdirs: " + toFile);
            }
            z3 = true;
        } else {
            Log.d("ZipPatch", "enter patch. entryType: " + entryRecord.entryType + ", opType: " + entryRecord.opType + "\noldFile: " + oldFile + " exists: " + oldFile.exists() + "\npatchFile: " + patchFile + " exists: " + patchFile.exists());
            if (entryRecord.entryType == EntryType.FILE) {
                switch (entryRecord.opType) {
                    case ADD:
                        if (patchFile.exists()) {
                            z = FileUtil.copyFile(patchFile, toFile);
                            Log.i("ZipPatch", "copyFile(add): " + patchFile + " => " + toFile + " because old file not exist.");
                            z2 = true;
                            break;
                        }
                        z = false;
                        z2 = false;
                        break;
                    case CHANGE:
                        if (!patchFile.exists() || !oldFile.exists()) {
                            z2 = false;
                            z = false;
                            break;
                        } else {
                            z = this.bsPatcher.patch(oldFile, toFile, patchFile, name, patchMd5);
                            Log.i("ZipPatch", "bspatch: " + oldFile + " vs " + patchFile + "[" + patchMd5 + "] => " + toFile + "[" + name + "], bRet=" + z);
                            z2 = true;
                            break;
                        }
                    case NOCHANGE:
                        if (oldFile.exists()) {
                            z = FileUtil.copyFile(oldFile, toFile);
                            Log.i("ZipPatch", "copyFile(no-change): " + oldFile + " => " + toFile);
                            z2 = true;
                            break;
                        }
                        z = false;
                        z2 = false;
                        break;
                    case REMOVE:
                        // REMOVE only requires that no patch file is present. toFile is not
                        // written.
                        if (!patchFile.exists()) {
                            Log.i("ZipPatch", "removeFile: " + oldFile);
                            z = true;
                            z2 = true;
                            break;
                        }
                        z = false;
                        z2 = false;
                        break;
                    default:
                        z2 = false;
                        z = false;
                        break;
                }
                // z2 is false when the existence of patchFile or oldFile does not fit the op type.
                // This is reported as an exception, not as a false return.
                if (!z2) {
                    Log.e("ZipPatch", "isLegalOperate! FILE OP:" + entryRecord.opType + " not legal operate! \npatchFile " + patchFile + ",  exists: " + patchFile.exists() + "\noldFile " + oldFile + ", exists: " + oldFile.exists());
                    throw new IllegalArgumentException("isLegalOperate: " + entryRecord.opType);
                }
                z3 = z;
            } else if ((entryRecord.entryType != EntryType.ZIP) && (entryRecord.entryType != EntryType.SEVEN_Z)) {
                z3 = false;
            } else {
                switch (entryRecord.opType) {
                    case ADD:
                        if (patchFile.exists()) {
                            z = FileUtil.copyFile(patchFile, toFile);
                            Log.i("ZipPatch", "copyFile(add): " + oldFile + " => " + toFile + " because no patch file!");
                            z2 = true;
                            break;
                        }
                        z = false;
                        z2 = false;
                        break;
                    case CHANGE:
                        if (!patchFile.exists() || !oldFile.exists()) {
                            z2 = false;
                            z = false;
                            break;
                        } else {
                            // Each archive is extracted next to itself, into a directory named
                            // after it without its last extension. For example, "lib.zip" becomes
                            // "lib" and "a.b.zip" becomes "a.b".
                            String name1 = oldFile.getName();
                            String substring = name1.contains(".") ? name1.substring(0, name1.lastIndexOf(".")) : name1;
                            File file = new File(oldFile.getParent(), substring);
                            if (EntryType.ZIP == entryRecord.entryType) {
                                this.zipArchiver.unzip(oldFile, file);
                            } else {
                                this.sevenZipArchiver.unzip(oldFile, file);
                            }
                            String name2 = patchFile.getName();
                            String substring2 = name2.contains(".") ? name2.substring(0, name2.lastIndexOf(".")) : name2;
                            File file2 = new File(patchFile.getParent(), substring2);
                            if (EntryType.ZIP == entryRecord.entryType) {
                                this.zipArchiver.unzip(patchFile, file2);
                            } else {
                                this.sevenZipArchiver.unzip(patchFile, file2);
                            }
                            // The patch archive must contain entry_records.pb listing every entry
                            // of the new archive. That list drives the recursion and is also
                            // handed to zip().
                            FileInputStream fileInputStream = new FileInputStream(new File(file2, "entry_records.pb"));
                            byte[] streamToBytes = StreamUtil.streamToBytes(fileInputStream);
                            ZipFileRecord zipFileRecord = new Wire().parseFrom(streamToBytes, ZipFileRecord.class);
                            Log.w("ZipPatch", patchFile + "'zipFileRecord => " + zipFileRecord);
                            StreamUtil.closeSafely(fileInputStream);
                            String name3 = toFile.getName();
                            String substring3 = name3.contains(".") ? name3.substring(0, name3.lastIndexOf(".")) : name3;
                            File file3 = new File(toFile.getParentFile(), substring3);
                            // Any leftover output directory is removed first so stale entries are
                            // not packed into the new archive.
                            if (file3.exists()) {
                                FileUtil.deleteFile(file3);
                            }
                            if (!file3.mkdirs()) {
                                throw new IOException("Failed to mkdirs: " + file3);
                            }
                            z = true;
                            // Because of the short-circuit, once one entry fails, patchEntry is
                            // not called for the remaining entries. An exception from a nested
                            // entry propagates and skips the cleanup below.
                            for (ZipEntryRecord next : zipFileRecord.entries) {
                                File file4 = resolveEntry(file3, next.name);
                                File file5 = resolveEntry(file2, next.name);
                                File file6 = resolveEntry(file, next.name);
                                // Only FILE entries get a patch-file digest. Nested archives and
                                // directories pass null.
                                String genFileMd5sum = next.entryType == EntryType.FILE ? Md5Verifier.genFileMd5sum(file5) : null;
                                z = (!z || !patchEntry(next, file6, file4, file5, genFileMd5sum)) ? false : true;
                            }
                            // toFile is replaced only when every nested entry succeeded. Otherwise
                            // any earlier toFile is left as is.
                            if (z) {
                                if (toFile.exists()) {
                                    FileUtil.deleteFile(toFile);
                                }
                                if (EntryType.ZIP == entryRecord.entryType) {
                                    this.zipArchiver.zip(file3, zipFileRecord, toFile);
                                } else {
                                    // SEVEN_Z results are written at compression level 9, set on
                                    // the parsed record just before zipping.
                                    zipFileRecord.level = 9;
                                    this.zipArchiver.zip(file3, zipFileRecord, toFile);
                                }
                            }
                            // The three work directories are deleted whether the nested patch
                            // succeeded or not.
                            FileUtil.deleteFile(file);
                            FileUtil.deleteFile(file3);
                            FileUtil.deleteFile(file2);
                            z2 = true;
                            break;
                        }
                    case NOCHANGE:
                        if (oldFile.exists()) {
                            z = FileUtil.copyFile(oldFile, toFile);
                            Log.i("ZipPatch", "copyFile(no-change-zip): " + oldFile + " => " + toFile + " because no patch file!");
                            z2 = true;
                            break;
                        }
                        z = false;
                        z2 = false;
                        break;
                    case REMOVE:
                        if (!patchFile.exists()) {
                            Log.i("ZipPatch", "removeFile: " + oldFile);
                            z = true;
                            z2 = true;
                            break;
                        }
                        z = false;
                        z2 = false;
                        break;
                    default:
                        z2 = false;
                        z = false;
                        break;
                }
                if (!z2) {
                    throw new IllegalArgumentException("ZIP OP:" + entryRecord.opType + " not legal operate! patchFile exists: " + patchFile.exists() + " oldFile exists: " + oldFile.exists());
                }
                z3 = z;
            }
        }
        return z3;
    }
}
