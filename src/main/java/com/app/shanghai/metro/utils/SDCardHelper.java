/*
 * Every path starts at getSDCardBaseDir, the root of shared external storage. Save and load report
 * failure through their return value, a message instead of "" or null instead of bytes, and only
 * print stack traces; removeFilesFromSDCard reports nothing at all.
 */
package com.app.shanghai.metro.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files kept on external storage by the Bluetooth ride screens (ride status, code data and keys).
 */
public class SDCardHelper {

    public static String getSDCardBaseDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Writes the bytes to {@code <base dir>/dir/fileName}, creating the folder and replacing an
     * existing file. Returns "" on success, else the reason it failed.
     */
    public static String saveFileToSDCardCustomDir(byte[] data, String dir, String fileName) {
        // dir may hold several levels such as "a/b"; mkdirs creates each missing one.
        File folder = new File(getSDCardBaseDir() + File.separator + dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return "mkdirs failed: " + folder.getAbsolutePath();
        }
        FileOutputStream out = null;
        try {
            // The stream truncates an existing file on open, so a write that fails midway leaves
            // it empty or partial.
            out = new FileOutputStream(new File(folder, fileName));
            out.write(data);
            out.flush();
            // The finally block still closes the stream after this return; a close error is only
            // printed, so "" can come back anyway.
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return e.toString();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The whole file, or null when it is missing or unreadable. */
    public static byte[] loadFileFromSDCard(String filePath) {
        File file = new File(filePath);
        // isFile is false for a folder as well as for a missing path, so both give null.
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void removeFilesFromSDCard(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // File.delete does not remove a folder that still has entries, so children go first;
            // listFiles gives null when the folder cannot be read, and the folder then stays.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    removeFilesFromSDCard(child);
                }
            }
        }
        file.delete();
    }
}
