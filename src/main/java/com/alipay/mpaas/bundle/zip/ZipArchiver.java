/*
 * Packs a directory into a zip and unpacks a zip into a directory, keeping each entry's metadata
 * in a ZipFileRecord so that a later zip call can rebuild an archive with the same entry order,
 * names, methods, CRCs, extra data and comments. unzip wipes and recreates the destination, then
 * extractEntries writes every entry and records its header fields, plus an MD5 of the archive and
 * of each extracted file. zip deletes the target and calls writeZip. writeZip either walks the
 * source tree with default settings or replays a record's entries in order. The record links the
 * two directions, and writeZip writes missing method, crc and size values back into it.
 */
package com.alipay.mpaas.bundle.zip;

import android.os.RemoteException;

import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobile.quinox.security.Md5Verifier;
import com.alipay.mobile.quinox.utils.FileUtil;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.StreamUtil;
import com.alipay.mpaas.bundle.record.EntryType;
import com.alipay.mpaas.bundle.record.ZipEntryRecord;
import com.alipay.mpaas.bundle.record.ZipFileRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import okio.ByteString;

public class ZipArchiver implements Archiver {
    /**
     * Read only when classifying extracted files that are not zips; while it is null, every such
     * file is tagged FILE, never SEVEN_Z.
     */
    private SevenZipChecker sevenZipChecker;

    /**
     * Writes toFile from sourceItem. A record with entries dictates entry order and header fields;
     * otherwise every file that FileUtil lists under sourceItem becomes a deflated entry.
     */
    private static void writeZip(File sourceItem, ZipFileRecord zipFileRecord, File toFile) throws IOException {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(toFile));
        File file;

        if (zipFileRecord == null || zipFileRecord.entries == null || zipFileRecord.entries.isEmpty()) { // 直接遍历sourceFile生成压缩包
            // 设置默认的压缩等级
            zipOutputStream.setLevel(Deflater.BEST_COMPRESSION);

            File[] fileList = FileUtil.listFiles(sourceItem);

            // Entry names are absolute paths with this prefix removed, e.g. source /data/b and
            // child /data/b/lib/x.so give lib/x.so; the trailing separator keeps names from
            // starting with a slash.
            String sourceItemPath = sourceItem.getAbsolutePath() + File.separator;
            for (File child : fileList) {
                Log.d("ZipHandler", "PutNextEntry: " + child);
                String entryName = child.getAbsolutePath().replace(sourceItemPath, "");

                ZipEntry current = new ZipEntry(entryName);
                current.setSize(child.length());
                current.setMethod(ZipEntry.DEFLATED);
                // Entry times are the current time, so two runs over the same tree give archives
                // that differ in their timestamps.
                current.setTime(System.currentTimeMillis());
                zipOutputStream.putNextEntry(current);

                FileInputStream fis = new FileInputStream(child);
                StreamUtil.copyStreamWithoutClosing(fis, zipOutputStream);

                // Only the file stream is closed; the zip stream stays open because later entries
                // are still written to it.
                StreamUtil.closeSafely(fis);
                zipOutputStream.closeEntry();
                zipOutputStream.flush();
            }
        } else {
            // 设置压缩等级
            zipOutputStream.setLevel(zipFileRecord.level);

            if (zipFileRecord.comment != null) {
                zipOutputStream.setComment(zipFileRecord.comment);
            }
            for (ZipEntryRecord entry : zipFileRecord.entries) {
                // Record names are resolved relative to sourceItem, so a record from unzip maps
                // each entry back to the file it was extracted to.
                file = new File(sourceItem, entry.name);
                Log.d("ZipHandler", "PutNextEntry: " + file);

                ZipEntry current = new ZipEntry(entry.name);
                current.setTime(entry.time);
                if (entry.method == null) {
                    // 使用默认的压缩模式
                    entry.method = ZipEntry.DEFLATED;
                }
                current.setMethod(entry.method);

                // SEVEN_Z entries take their size from the file now on disk instead of the record;
                // a STORED entry also needs its CRC and compressed size set before putNextEntry,
                // and with no compression the compressed size is the file length.
                if (EntryType.SEVEN_Z == entry.entryType) {
                    current.setSize(file.length());
                    if (entry.method == ZipEntry.STORED) {
                        current.setCrc(com.alipay.mpaas.bundle.checksum.CrcUtil.computeCrc(file));
                        current.setCompressedSize(file.length());
                    }
                } else {
                    // A missing crc or size is computed from the file and stored back into the
                    // record before use.
                    if (entry.crc == null) {
                        entry.crc = com.alipay.mpaas.bundle.checksum.CrcUtil.computeCrc(file);
                    }
                    current.setCrc(entry.crc);
                    if (entry.size == null) {
                        entry.size = file.length();
                    }
                    current.setSize(entry.size);
                    // For STORED the recorded compressedSize is used as is; ZipOutputStream
                    // rejects a STORED entry whose compressed size differs from its size.
                    if (entry.method == ZipEntry.STORED) {
                        current.setCompressedSize(entry.compressedSize);
                    }
                }
                // The general purpose flag has no public setter, so it is written by reflection
                // into the ZipEntry field named flag; any failure leaves the default flag in
                // place.
                if (entry.flag != null) {
                    try {
                        ReflectUtil.setFieldValue(ZipEntry.class, current, "flag", entry.flag);
                    } catch (Throwable ignored) {
                    }
                }
                if (entry.extra != null) {
                    current.setExtra(entry.extra.toByteArray());
                }
                if (entry.comment != null) {
                    current.setComment(entry.comment);
                }
                zipOutputStream.putNextEntry(current);
                // Directory entries, and names with no regular file behind them, get a header but
                // no data.
                if (file.isFile()) {
                    FileInputStream fis = new FileInputStream(file);
                    StreamUtil.copyStreamWithoutClosing(fis, zipOutputStream);
                    StreamUtil.closeSafely(fis);
                }
                zipOutputStream.closeEntry();
                zipOutputStream.flush();
            }
        }
        // Closing finishes the archive by writing the central directory and the archive comment.
        zipOutputStream.close();
    }

    @Override
    public final boolean isValidZip(File zipFile) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            return true;
        } catch (Exception ignored) {
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    @Override
    public final void zip(File from, ZipFileRecord zipFileRecord, File to) throws IOException {
        Log.i("ZipHandler", "zip : " + from + " => " + to);
        if (to.exists()) {
            if (!FileUtil.deleteSingleFileImmediately(to)) {
                throw new IOException("Failed to delete file: " + to);
            }
        }
        writeZip(from, zipFileRecord, to);
    }

    @Override
    public ZipFileRecord unzip(File from, File to) throws RemoteException, IOException {
        Log.d("ZipHandler", "unzip : " + from + " => " + to);

        if (to.exists()) {
            if (!FileUtil.deleteFile(to)) {
                throw new IOException("Failed to delete dir: " + to);
            }
        }

        if (!to.mkdirs()) {
            throw new IOException("Failed to mkdir: " + to);
        }

        return extractEntries(from, to);
    }

    /**
     * Rejects any name with "..", a backslash or "%". Names with "/" are allowed, so directory
     * entries and entries in subfolders can be extracted.
     */
    private static boolean isSafeEntryName(String name) {
        return !name.contains("..") && !name.contains("\\") && !name.contains("%");
    }

    /**
     * Builds the record while extracting. Each name is checked by isSafeEntryName and written
     * under destDir, then its header fields are copied so that writeZip can reproduce it. An
     * unsafe name or a write failure throws, and entries already extracted stay on disk.
     */
    private ZipFileRecord extractEntries(File zipPathname, File destDir) throws IOException {
        ZipFileRecord zipFileRecord = new ZipFileRecord();

        ZipFile zipFile = new ZipFile(zipPathname);
        try {
        zipFileRecord.entries = new ArrayList<>();
        try {
            // Wrapped in a catch-all; if the call fails, the archive comment stays unset in the
            // record.
            zipFileRecord.comment = zipFile.getComment();
        } catch (Throwable t) {
            Log.w("ZipHandler", "java.lang.NoSuchMethodError: java.util.zip.ZipFile.getComment().");
        }
        // The MD5 covers the whole archive file, not its entries.
        zipFileRecord.md5 = Md5Verifier.genFileMd5sum(zipPathname);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            String entryName = zipEntry.getName();

            if (!isSafeEntryName(entryName)) {
                throw new IOException("pathSecurityCheck fail: " + entryName);
            }
            ZipEntryRecord entry = new ZipEntryRecord();
            if (zipEntry.isDirectory()) {
                entry.entryType = EntryType.DIRECTORY;
                File dir = new File(destDir, entryName);
                Log.d("ZipHandler", "ExtractEntry: " + dir);
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        throw new IOException("Failed to mkdir: " + dir);
                    }
                }
            } else {
                File file = new File(destDir, entryName);
                File parentDir = file.getParentFile();
                // Parent folders are created here because a subfolder's files may come before its
                // directory entry, or the archive may have no directory entry at all.
                if (!parentDir.exists()) {
                    if (!parentDir.mkdirs()) {
                        throw new IOException("Failed to mkdir: " + parentDir);
                    }
                }
                StreamUtil.streamToStream(zipFile.getInputStream(zipEntry), new FileOutputStream(file));
                Log.d("ZipHandler", "ExtractEntry: " + file);
                entry.md5 = Md5Verifier.genFileMd5sum(file);
                // The order of checks decides the type. A nested zip wins; otherwise the file is
                // SEVEN_Z only when a checker exists and reports support, and FILE in every other
                // case. For example, a file that ZipFile cannot open becomes FILE while
                // sevenZipChecker is null.
                if (isValidZip(file)) {
                    // 文件是zip，设置标识符为zip
                    entry.entryType = EntryType.ZIP;
                } else {
                    // 文件非zip，检查设备是否支持lzma解压，若不支持标记为普通文件
                    if (sevenZipChecker != null && sevenZipChecker.isSupported()) {
                        entry.entryType = EntryType.SEVEN_Z;
                    } else {
                        entry.entryType = EntryType.FILE;
                    }
                }
            }

            entry.name = entryName;
            entry.time = zipEntry.getTime();
            // ZipEntry returns -1 for an unknown size, compressed size or CRC, and these values
            // are stored as they are.
            entry.crc = zipEntry.getCrc();
            entry.size = zipEntry.getSize();
            entry.compressedSize = zipEntry.getCompressedSize();
            entry.method = zipEntry.getMethod();
            try {
                // Reads the same private flag field that writeZip sets; if reflection fails, the
                // flag stays null and writeZip leaves the default.
                entry.flag = (Integer) ReflectUtil.getFieldValue(ZipEntry.class, zipEntry, "flag");
            } catch (Throwable ignored) {
            }
            byte[] extra = zipEntry.getExtra();
            if (extra != null) {
                // Extra bytes are wrapped in an Okio ByteString for the record; writeZip turns
                // them back into a byte array.
                entry.extra = ByteString.of(extra);
            }
            entry.comment = zipEntry.getComment();

            zipFileRecord.entries.add(entry);
        }
        return zipFileRecord;
        } finally {
            try {
                // The ZipFile is closed on every path, including after an exception from a name
                // check or a write.
                zipFile.close();
            } catch (Exception ignored) {
            }
        }
    }
}
