/*
 * Reads and writes the ride code's files on disk. getRootPath gives the base folder from the
 * library context, writeFile stores text in a subfolder for each user, and readFile loads any file
 * by its full path. Failures come back as false or null.
 */
package app.station;

import com.shmetro.library.LibraryConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files of the Bluetooth ride code, under "metro_qr" in the app's files folder, one folder a user.
 */
public final class FileStore {

    private FileStore() {
    }

    /**
     * The folder of the ride-code files, "" when there is no app context.
     */
    public static String getRootPath() {
        if (LibraryConfig.getContext() == null) {
            return "";
        }
        return new File(LibraryConfig.getContext().getFilesDir(), "metro_qr").getAbsolutePath();
    }

    /**
     * Writes the text as UTF-8 to root/userId/fileName, replacing the file; false when it fails.
     */
    public static boolean writeFile(String content, String userId, String fileName) {
        if (content == null) {
            return false;
        }
        // String.valueOf makes a null userId the folder "null"; a missing folder is made together
        // with its parents, and a failed mkdirs stops the write.
        File dir = new File(getRootPath(), String.valueOf(userId));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        // FileOutputStream cuts an existing file to nothing first, so the old content is fully
        // replaced; try-with-resources closes the stream.
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The file's bytes, or null when it does not exist or cannot be read.
     */
    public static byte[] readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked for, so the loop repeats until the array is
            // full or the stream ends early.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
