/*
 * Extracts a zip archive entry by entry into a target folder, streaming each file through one
 * shared 8 KB buffer and rejecting any entry whose resolved path would leave that folder.
 */
package abc.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder.
 */
public class ZipUtils {

    /**
     * Writes every entry of the zip under destDir, keeping the entries' folders.
     */
    public static void unzip(File zipFile, String destDir) throws IOException {
        File dest = new File(destDir);
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            // Canonical paths resolve '..' and symbolic links, so comparing them catches entries
            // such as '../x' that would otherwise land outside destDir.
            String destPath = dest.getCanonicalPath();
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                String outPath = out.getCanonicalPath();
                // The separator is appended so that a sibling such as 'out2' does not pass as
                // being inside 'out'; the throw stops extraction and leaves the files already
                // written in place.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    // Parent folders are made here because an archive need not list a directory
                    // entry before the files inside it.
                    parent.mkdirs();
                }
                OutputStream os = new FileOutputStream(out);
                try {
                    copy(in, os, buffer);
                } finally {
                    os.close();
                }
            }
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        // Reads until the stream returns -1 at the end of the current entry; getNextEntry then
        // moves on to the next one.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
