/*
 * Tests ZipArchiver's round trip. unzip extracts an archive into a folder and returns a
 * ZipFileRecord listing each entry in archive order with its type, md5 and size. zip rebuilds an
 * archive from a folder, following the record's order or, with a null record, taking every file
 * under the folder. Helpers build archives in memory, write bytes to files, read entries back and
 * compute a lowercase hex MD5 to compare against the record. The tests also check that entry names
 * with a parent path are refused and that isValidZip tells a zip from a plain file.
 */
package com.alipay.mpaas.bundle.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alipay.mpaas.bundle.record.EntryType;
import com.alipay.mpaas.bundle.record.ZipEntryRecord;
import com.alipay.mpaas.bundle.record.ZipFileRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipArchiverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds the archive in memory with entries in array order, so the same bytes can be nested
     * inside another zip or written to disk.
     */
    static byte[] zipBytes(String[] names, byte[][] contents) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        for (int i = 0; i < names.length; i++) {
            out.putNextEntry(new ZipEntry(names[i]));
            out.write(contents[i]);
            out.closeEntry();
        }
        out.close();
        return bytes.toByteArray();
    }

    static File write(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        return file;
    }

    static byte[] read(ZipFile zip, String name) throws IOException {
        InputStream in = zip.getInputStream(zip.getEntry(name));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * b & 0xff turns each byte into 0 to 255, so -1 becomes 255 and prints as ff; every byte gives
     * exactly two lowercase hex digits.
     */
    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Test
    public void unzipRecordsEachEntryAndZipRebuildsThemInTheSameOrder() throws Exception {
        byte[] inner = zipBytes(new String[]{"x.txt"}, new byte[][]{"inner".getBytes("UTF-8")});
        // Entries are stored as b, inner, a, which is not sorted, so the test can tell archive
        // order from name order.
        File source = write(tmp.newFile("source.zip"), zipBytes(new String[]{"b.txt", "inner.zip", "a.txt"},
                new byte[][]{"bee".getBytes("UTF-8"), inner, "hello".getBytes("UTF-8")}));
        File dir = new File(tmp.getRoot(), "unpacked");

        ZipArchiver archiver = new ZipArchiver();
        ZipFileRecord record = archiver.unzip(source, dir);

        List<String> names = new ArrayList<String>();
        for (ZipEntryRecord entry : record.entries) {
            names.add(entry.name);
        }
        assertEquals(java.util.Arrays.asList("b.txt", "inner.zip", "a.txt"), names);
        assertEquals(EntryType.FILE, record.entries.get(0).entryType);
        // an entry that is itself a zip is recorded as ZIP, so a patch can recurse into it
        assertEquals(EntryType.ZIP, record.entries.get(1).entryType);
        // The record's md5 is the hex MD5 of the entry content, and size is its byte count:
        // "hello" gives 5.
        assertEquals(md5("hello".getBytes("UTF-8")), record.entries.get(2).md5);
        assertEquals(Long.valueOf(5), record.entries.get(2).size);

        File rebuilt = new File(tmp.getRoot(), "rebuilt.zip");
        // Rebuilds from the unpacked folder, taking entries in the record's order.
        archiver.zip(dir, record, rebuilt);
        ZipFile zip = new ZipFile(rebuilt);
        List<String> rebuiltNames = new ArrayList<String>();
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
            rebuiltNames.add(e.nextElement().getName());
        }
        assertEquals(names, rebuiltNames);
        assertArrayEquals("hello".getBytes("UTF-8"), read(zip, "a.txt"));
        // The nested zip comes back byte for byte.
        assertArrayEquals(inner, read(zip, "inner.zip"));
        zip.close();
    }

    @Test
    public void unzipRefusesEntryNamesWithAPath() throws Exception {
        // A single entry whose name climbs out of the target folder with ../.
        File source = write(tmp.newFile("evil.zip"),
                zipBytes(new String[]{"../evil.txt"}, new byte[][]{"x".getBytes("UTF-8")}));
        try {
            new ZipArchiver().unzip(source, new File(tmp.getRoot(), "out"));
            fail("an entry name with a path must be refused");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("pathSecurityCheck"));
        }
        // Nothing was written beside the target folder either.
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
    }

    @Test
    public void unzipExtractsFolderEntriesAndFilesInFolders() throws Exception {
        // A folder entry ends in / and has no content, and the file below it holds one byte.
        File source = write(tmp.newFile("tree.zip"), zipBytes(new String[]{"sub/", "sub/leaf.txt"},
                new byte[][]{new byte[0], "l".getBytes("UTF-8")}));
        File out = new File(tmp.getRoot(), "out");

        ZipFileRecord record = new ZipArchiver().unzip(source, out);

        // The trailing-slash entry is recorded as DIRECTORY and created as a real folder on disk.
        assertEquals(EntryType.DIRECTORY, record.entries.get(0).entryType);
        assertTrue(new File(out, "sub").isDirectory());
        assertEquals(1, new File(out, "sub/leaf.txt").length());
    }

    @Test
    public void zipWithoutRecordTakesEveryFileUnderTheFolderByRelativeName() throws Exception {
        File dir = tmp.newFolder("tree");
        new File(dir, "sub").mkdirs();
        write(new File(dir, "top.txt"), "t".getBytes("UTF-8"));
        write(new File(dir, "sub/leaf.txt"), "l".getBytes("UTF-8"));
        File out = new File(tmp.getRoot(), "tree.zip");

        // With a null record, each file under dir is stored under its path relative to dir, using
        // / as the separator.
        new ZipArchiver().zip(dir, null, out);

        ZipFile zip = new ZipFile(out);
        assertArrayEquals("l".getBytes("UTF-8"), read(zip, "sub/leaf.txt"));
        assertArrayEquals("t".getBytes("UTF-8"), read(zip, "top.txt"));
        zip.close();
        // A zip written by the archiver is valid, while a plain text file is not.
        assertTrue(new ZipArchiver().isValidZip(out));
        assertFalse(new ZipArchiver().isValidZip(new File(dir, "top.txt")));
    }
}
