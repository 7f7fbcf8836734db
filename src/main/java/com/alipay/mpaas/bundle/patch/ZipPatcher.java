/*
 * Rebuilds a file or archive entry from an old copy and a patch artifact, as directed by a
 * ZipEntryRecord's entry type and operation type. Directory entries are created; plain files are
 * copied from the patch, binary-patched with BsPatcher, copied from the old file, or left out,
 * depending on the operation. For a changed ZIP or 7z entry, the old and patch archives are
 * unpacked beside themselves and the nested record list is read from the patch's entry_records.pb.
 * Each nested entry then goes through patchEntry recursively, and the result is repacked into the
 * target. An operation that does not fit which input files exist raises IllegalArgumentException.
 */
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
    /**
     * The zip archiver unpacks ZIP entries and also writes every rebuilt archive, including
     * SEVEN_Z ones; the 7z archiver is used only to unpack.
     */
    private final Archiver zipArchiver;
    private final SevenZipArchiver sevenZipArchiver;
    private final BsPatcher bsPatcher;

    public ZipPatcher(Archiver archiver, SevenZipArchiver sevenZipArchiver, BsPatcher bsPatcher) {
        this.zipArchiver = archiver;
        this.sevenZipArchiver = sevenZipArchiver;
        this.bsPatcher = bsPatcher;
    }

    public final Archiver getZipArchiver() {
        return this.zipArchiver;
    }

    /**
     * Resolves an entry name under a base directory and rejects any name whose canonical path
     * escapes that directory. The base itself is allowed.
     */
    private static File resolveEntry(File base, String path) throws IOException {
        File file = new File(base, path);
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // Example with base /t: "a/b" becomes /t/a/b and passes; "../etc" becomes /etc and throws.
        // The appended separator keeps a sibling such as /t2 from passing as a prefix match of /t.
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry path outside target directory: " + path);
        }
        return file;
    }

    /**
     * Returns true when the entry was produced or legally omitted, and false when a copy, bspatch
     * or nested patch failed or the entry type is unsupported. Throws IllegalArgumentException
     * when the operation does not fit the existing inputs, and IOException when a directory cannot
     * be created or a nested name escapes its directory. newMd5 is the expected digest of the
     * rebuilt file; patchMd5 is the digest of patchFile.
     */
    public final boolean patchEntry(ZipEntryRecord entryRecord, File oldFile, File toFile, File patchFile, String patchMd5) throws RemoteException, IOException {
        boolean succeeded;
        boolean legalOp;
        boolean result = true;
        String newMd5 = entryRecord.md5;
        // A directory that already exists counts as success. This branch never reads oldFile or
        // patchFile.
        if (entryRecord.entryType == EntryType.DIRECTORY) {
            if (!toFile.exists()) {
                if (!toFile.mkdirs()) {
                    throw new IOException("Failed to mkdirs: " + toFile);
                }
                Log.d("ZipPatch", "mkdirs: " + toFile);
            }
            result = true;
        } else {
            // This log line calls exists() on oldFile and patchFile, so both must be non-null for
            // every non-directory entry.
            Log.d("ZipPatch", "enter patch. entryType: " + entryRecord.entryType + ", opType: " + entryRecord.opType + "\noldFile: " + oldFile + " exists: " + oldFile.exists() + "\npatchFile: " + patchFile + " exists: " + patchFile.exists());
            if (entryRecord.entryType == EntryType.FILE) {
                switch (entryRecord.opType) {
                    // A new file must arrive whole in the patch; the old file is not consulted.
                    case ADD:
                        if (patchFile.exists()) {
                            succeeded = FileUtil.copyFile(patchFile, toFile);
                            Log.i("ZipPatch", "copyFile(add): " + patchFile + " => " + toFile + " because old file not exist.");
                            legalOp = true;
                            break;
                        }
                        succeeded = false;
                        legalOp = false;
                        break;
                    case CHANGE:
                        if (!patchFile.exists() || !oldFile.exists()) {
                            legalOp = false;
                            succeeded = false;
                            break;
                        } else {
                            // Applies the binary diff in patchFile to oldFile, writing toFile. The
                            // digests are handed to the patcher, and its boolean becomes the
                            // result.
                            succeeded = this.bsPatcher.patch(oldFile, toFile, patchFile, newMd5, patchMd5);
                            Log.i("ZipPatch", "bspatch: " + oldFile + " vs " + patchFile + "[" + patchMd5 + "] => " + toFile + "[" + newMd5 + "], bRet=" + succeeded);
                            legalOp = true;
                            break;
                        }
                    // An unchanged file carries no patch data and is copied from the old version.
                    case NOCHANGE:
                        if (oldFile.exists()) {
                            succeeded = FileUtil.copyFile(oldFile, toFile);
                            Log.i("ZipPatch", "copyFile(no-change): " + oldFile + " => " + toFile);
                            legalOp = true;
                            break;
                        }
                        succeeded = false;
                        legalOp = false;
                        break;
                    // A removed entry is legal only when the patch supplies nothing for it.
                    // Nothing is written to toFile, so the entry is simply absent from the rebuilt
                    // output; oldFile itself is not touched here.
                    case REMOVE:
                        if (!patchFile.exists()) {
                            Log.i("ZipPatch", "removeFile: " + oldFile);
                            succeeded = true;
                            legalOp = true;
                            break;
                        }
                        succeeded = false;
                        legalOp = false;
                        break;
                    // Any other operation type is treated as illegal and throws below.
                    default:
                        legalOp = false;
                        succeeded = false;
                        break;
                }
                // legalOp is false when the existence of patchFile or oldFile does not fit the op type.
                // This is reported as an exception, not as a false return.
                if (!legalOp) {
                    Log.e("ZipPatch", "isLegalOperate! FILE OP:" + entryRecord.opType + " not legal operate! \npatchFile " + patchFile + ",  exists: " + patchFile.exists() + "\noldFile " + oldFile + ", exists: " + oldFile.exists());
                    throw new IllegalArgumentException("isLegalOperate: " + entryRecord.opType);
                }
                result = succeeded;
            } else if ((entryRecord.entryType != EntryType.ZIP) && (entryRecord.entryType != EntryType.SEVEN_Z)) {
                result = false;
            } else {
                switch (entryRecord.opType) {
                    case ADD:
                        if (patchFile.exists()) {
                            succeeded = FileUtil.copyFile(patchFile, toFile);
                            Log.i("ZipPatch", "copyFile(add): " + oldFile + " => " + toFile + " because no patch file!");
                            legalOp = true;
                            break;
                        }
                        succeeded = false;
                        legalOp = false;
                        break;
                    case CHANGE:
                        if (!patchFile.exists() || !oldFile.exists()) {
                            legalOp = false;
                            succeeded = false;
                            break;
                        } else {
                            // Each archive is unpacked into a sibling directory named after it
                            // without its last extension: "lib.zip" goes to "lib", "a.b.zip" goes
                            // to "a.b", and a name without a dot is used as is.
                            String oldName = oldFile.getName();
                            String oldDirName = oldName.contains(".") ? oldName.substring(0, oldName.lastIndexOf(".")) : oldName;
                            File oldDir = new File(oldFile.getParent(), oldDirName);
                            if (EntryType.ZIP == entryRecord.entryType) {
                                this.zipArchiver.unzip(oldFile, oldDir);
                            } else {
                                this.sevenZipArchiver.unzip(oldFile, oldDir);
                            }
                            String patchName = patchFile.getName();
                            String patchDirName = patchName.contains(".") ? patchName.substring(0, patchName.lastIndexOf(".")) : patchName;
                            File patchDir = new File(patchFile.getParent(), patchDirName);
                            if (EntryType.ZIP == entryRecord.entryType) {
                                this.zipArchiver.unzip(patchFile, patchDir);
                            } else {
                                this.sevenZipArchiver.unzip(patchFile, patchDir);
                            }
                            // The unpacked patch archive must contain entry_records.pb. It lists
                            // the nested entries and is reused as the layout for repacking; if it
                            // is absent, FileInputStream throws FileNotFoundException.
                            FileInputStream fileInputStream = new FileInputStream(new File(patchDir, "entry_records.pb"));
                            byte[] recordBytes = StreamUtil.streamToBytes(fileInputStream);
                            ZipFileRecord zipFileRecord = new Wire().parseFrom(recordBytes, ZipFileRecord.class);
                            Log.w("ZipPatch", patchFile + "'zipFileRecord => " + zipFileRecord);
                            StreamUtil.closeSafely(fileInputStream);
                            String toName = toFile.getName();
                            String toDirName = toName.contains(".") ? toName.substring(0, toName.lastIndexOf(".")) : toName;
                            File toDir = new File(toFile.getParentFile(), toDirName);
                            // Clearing any earlier output directory keeps stale files from a
                            // previous run out of the repacked archive.
                            if (toDir.exists()) {
                                FileUtil.deleteFile(toDir);
                            }
                            if (!toDir.mkdirs()) {
                                throw new IOException("Failed to mkdirs: " + toDir);
                            }
                            succeeded = true;
                            // Each nested name is resolved under all three directories, so a
                            // single escaping name aborts the whole entry with IOException. Nested
                            // ZIP or SEVEN_Z entries recurse further.
                            for (ZipEntryRecord nestedRecord : zipFileRecord.entries) {
                                File nestedToFile = resolveEntry(toDir, nestedRecord.name);
                                File nestedPatchFile = resolveEntry(patchDir, nestedRecord.name);
                                File nestedOldFile = resolveEntry(oldDir, nestedRecord.name);
                                // Only nested FILE entries need a patch digest, for a possible
                                // bspatch. Directory and archive entries pass null.
                                String nestedPatchMd5 = nestedRecord.entryType == EntryType.FILE ? Md5Verifier.genFileMd5sum(nestedPatchFile) : null;
                                // Because of the short-circuit, once one nested entry fails,
                                // patchEntry is no longer called for the rest. With entries A, B
                                // and C where B fails, C is never processed and the result is
                                // false.
                                succeeded = (!succeeded || !patchEntry(nestedRecord, nestedOldFile, nestedToFile, nestedPatchFile, nestedPatchMd5)) ? false : true;
                            }
                            // toFile is replaced only when every nested entry succeeded; on
                            // failure it is left as it was, and false is returned.
                            if (succeeded) {
                                if (toFile.exists()) {
                                    FileUtil.deleteFile(toFile);
                                }
                                if (EntryType.ZIP == entryRecord.entryType) {
                                    this.zipArchiver.zip(toDir, zipFileRecord, toFile);
                                } else {
                                    // For SEVEN_Z entries, the record's compression level is set
                                    // to 9 before the zip archiver writes the output.
                                    zipFileRecord.level = 9;
                                    this.zipArchiver.zip(toDir, zipFileRecord, toFile);
                                }
                            }
                            // The three work directories are removed whether or not patching
                            // succeeded, but only when no exception was raised earlier in this
                            // branch.
                            FileUtil.deleteFile(oldDir);
                            FileUtil.deleteFile(toDir);
                            FileUtil.deleteFile(patchDir);
                            legalOp = true;
                            break;
                        }
                    case NOCHANGE:
                        if (oldFile.exists()) {
                            succeeded = FileUtil.copyFile(oldFile, toFile);
                            Log.i("ZipPatch", "copyFile(no-change-zip): " + oldFile + " => " + toFile + " because no patch file!");
                            legalOp = true;
                            break;
                        }
                        succeeded = false;
                        legalOp = false;
                        break;
                    case REMOVE:
                        if (!patchFile.exists()) {
                            Log.i("ZipPatch", "removeFile: " + oldFile);
                            succeeded = true;
                            legalOp = true;
                            break;
                        }
                        succeeded = false;
                        legalOp = false;
                        break;
                    default:
                        legalOp = false;
                        succeeded = false;
                        break;
                }
                // Same rule as for plain files: an operation that does not fit which inputs exist
                // is reported by exception rather than by a false return.
                if (!legalOp) {
                    throw new IllegalArgumentException("ZIP OP:" + entryRecord.opType + " not legal operate! patchFile exists: " + patchFile.exists() + " oldFile exists: " + oldFile.exists());
                }
                result = succeeded;
            }
        }
        return result;
    }
}
