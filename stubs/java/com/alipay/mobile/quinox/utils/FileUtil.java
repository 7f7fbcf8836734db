// Stand-in for mPaaS Quinox com.alipay.mobile.quinox.utils.FileUtil (not served): the file helpers the
// zip and patch code calls.
package com.alipay.mobile.quinox.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Copies from to to, making to's parent folder when needed. False when from is not a file or
     * the copy fails.
     */
    public static boolean copyFile(File from, File to) {
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            StreamUtil.copyStreamWithoutClosing(in, out);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtil.closeSafely(in);
            StreamUtil.closeSafely(out);
        }
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Deletes one file (not a folder's content) at once. True when it is gone.
     */
    public static boolean deleteSingleFileImmediately(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        return file.delete() || !file.exists();
    }

    /**
     * Every regular file under dir, at any depth, in name order per folder; an empty array when dir
     * is not a folder.
     */
    public static File[] listFiles(File dir) {
        List<File> result = new ArrayList<File>();
        collect(dir, result);
        return result.toArray(new File[0]);
    }

    private static void collect(File dir, List<File> result) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        java.util.Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, result);
            } else if (child.isFile()) {
                result.add(child);
            }
        }
    }
}
