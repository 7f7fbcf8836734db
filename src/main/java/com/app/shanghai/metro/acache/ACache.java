/*
 * Stores cache entries as files under the app's cache folder, with one shared instance per folder
 * path. The put methods turn a value into bytes and hand them to write, which puts an 8-byte
 * big-endian deadline in front; getAsString and getAsObject call read, which checks and strips
 * that header before decoding. write and read are synchronized on the instance, so through one
 * instance a read never meets a half-written file.
 */
package com.app.shanghai.metro.acache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache in the app's cache folder: one file per key, holding a string or a serialized
 * object, optionally with an expiry time. Reads of a missing, unreadable or expired entry answer
 * null (an expired entry is deleted).
 */
public class ACache {

    /**
     * Keyed by absolute folder path and touched only inside the synchronized get, so concurrent
     * callers share one instance.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The result is ignored: if the folder cannot be made, later writes fail silently and
        // reads answer null.
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        // Deadline 0 marks the entry as never expiring.
        write(key, 0, value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @param saveTime seconds the value stays readable
     */
    public void put(String key, String value, int saveTime) {
        // Example: saveTime 60 at now = 1,000,000 ms stores deadline 1,060,000; multiplying by
        // 1000L keeps large second counts from overflowing int. A saveTime of 0 or less gives a
        // deadline no later than now, so the entry expires at once or within a millisecond.
        write(key, System.currentTimeMillis() + saveTime * 1000L, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            // A value that fails to serialize leaves any earlier entry for the key unchanged.
            return;
        }
        write(key, 0, bytes.toByteArray());
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A class mismatch or corrupt bytes answer null, like a missing entry, and the file
            // stays in place.
            return null;
        }
    }

    public boolean remove(String key) {
        // False when no file existed for the key or it could not be deleted.
        return file(key).delete();
    }

    private File file(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            // The file name is the key's UTF-8 bytes in hex, so any key gives a legal name;
            // example: key "ab" becomes file 6162.
            name.append(String.format("%02x", b));
        }
        return new File(dir, name.toString());
    }

    /** File layout: 8 bytes expiry time in millis (0 = never), then the value. */
    private synchronized void write(String key, long deadline, byte[] value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            byte[] head = new byte[8];
            for (int i = 0; i < 8; i++) {
                // Writes the deadline most significant byte first; read rebuilds it in the same
                // order.
                head[i] = (byte) (deadline >>> (56 - 8 * i));
            }
            out.write(head);
            out.write(value);
        } catch (IOException e) {
            // an unwritable cache keeps the old value
        }
    }

    private synchronized byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                all.write(buffer, 0, n);
            }
            byte[] bytes = all.toByteArray();
            // A file shorter than the header cannot hold a valid entry.
            if (bytes.length < 8) {
                return null;
            }
            long deadline = 0;
            for (int i = 0; i < 8; i++) {
                // Masking with 0xff stops bytes above 127 from sign-extending into the higher
                // bits.
                deadline = (deadline << 8) | (bytes[i] & 0xff);
            }
            if (deadline != 0 && System.currentTimeMillis() > deadline) {
                file.delete();
                return null;
            }
            byte[] value = new byte[bytes.length - 8];
            System.arraycopy(bytes, 8, value, 0, value.length);
            return value;
        } catch (IOException e) {
            return null;
        }
    }
}
