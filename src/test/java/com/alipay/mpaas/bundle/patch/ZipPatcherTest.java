/*
 * Tests ZipPatcher.patchEntry, which builds one new file from an old file and a patch file
 * according to an entry record's type and operation. It is wired with the real ZipArchiver and
 * SevenZipArchiver and a BsPatcher that logs each call to patchCalls and copies the patch file
 * over the new file. For FILE entries the tests check what ADD, NOCHANGE, CHANGE and REMOVE
 * produce, and which files must exist for each. For ZIP entries they check that the archive is
 * unpacked, rebuilt in the order of its entry_records.pb layout, and its work folders removed. A
 * layout naming a path outside the archive folder must be refused.
 */
package com.alipay.mpaas.bundle.patch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alipay.mpaas.bundle.record.EntryType;
import com.alipay.mpaas.bundle.record.OpType;
import com.alipay.mpaas.bundle.record.ZipEntryRecord;
import com.alipay.mpaas.bundle.record.ZipFileRecord;
import com.alipay.mpaas.bundle.zip.SevenZipArchiver;
import com.alipay.mpaas.bundle.zip.ZipArchiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipPatcherTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Test double for the binary patcher: the "patch" is the new content itself. */
    private final List<String> patchCalls = new ArrayList<String>();
    /**
     * Logs "old+patch->new md5", copies the patch bytes into newFile and reports success, so a
     * CHANGE yields the patch file's content and the md5 argument can be checked.
     */
    private final BsPatcher copyingPatcher = new BsPatcher() {
        @Override
        public boolean patch(File oldFile, File newFile, File patchFile, String newMd5, String patchMd5) throws IOException {
            patchCalls.add(oldFile.getName() + "+" + patchFile.getName() + "->" + newFile.getName() + " " + newMd5);
            copy(patchFile, newFile);
            return true;
        }
    };

    /**
     * Created again before each test, and JUnit makes a new test instance per method, so
     * patchCalls also starts empty every time.
     */
    private ZipPatcher patcher;

    @Before
    public void setUp() {
        patcher = new ZipPatcher(new ZipArchiver(), new SevenZipArchiver(), copyingPatcher);
    }

    /**
     * Copies in 1 KB chunks until read returns -1.
     */
    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        FileOutputStream out = new FileOutputStream(to);
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }

    /**
     * Encodes as UTF-8 so that text() and the assertions decode the same bytes back.
     */
    private static File write(File file, String text) throws IOException {
        return write(file, text.getBytes("UTF-8"));
    }

    private static File write(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        return file;
    }

    /**
     * Reads one named entry to its end and decodes it as UTF-8.
     */
    private static String text(ZipFile zip, String name) throws IOException {
        InputStream in = zip.getInputStream(zip.getEntry(name));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), "UTF-8");
    }

    /**
     * Sets name, type, operation and a fixed time; md5 and size stay unset unless a test assigns
     * them.
     */
    private static ZipEntryRecord entry(String name, EntryType type, OpType op) {
        ZipEntryRecord record = new ZipEntryRecord();
        record.name = name;
        record.entryType = type;
        record.opType = op;
        record.time = 1500000000000L;
        return record;
    }

    /**
     * Writes entries in array order, which is the order ZipFile later lists them in.
     */
    private static File zip(File file, String[] names, byte[][] contents) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (int i = 0; i < names.length; i++) {
            out.putNextEntry(new ZipEntry(names[i]));
            out.write(contents[i]);
            out.closeEntry();
        }
        out.close();
        return file;
    }

    @Test
    public void fileEntriesAreAddedKeptOrPatchedByTheirOperation() throws Exception {
        File oldFile = write(tmp.newFile("old.txt"), "old");
        File patchFile = write(tmp.newFile("patch.txt"), "patched");
        // Never created, so it stands for an absent old or patch file.
        File missing = new File(tmp.getRoot(), "missing.txt");

        File added = new File(tmp.getRoot(), "added.txt");
        // ADD has no old file and an existing patch file, and the patch content becomes the new
        // file.
        assertTrue(patcher.patchEntry(entry("a", EntryType.FILE, OpType.ADD), missing, added, patchFile, null));
        assertEquals("patched", new String(java.nio.file.Files.readAllBytes(added.toPath()), "UTF-8"));

        File kept = new File(tmp.getRoot(), "kept.txt");
        // NOCHANGE has no patch file, and the old file is carried over with its content unchanged.
        assertTrue(patcher.patchEntry(entry("k", EntryType.FILE, OpType.NOCHANGE), oldFile, kept, missing, null));
        assertEquals("old", new String(java.nio.file.Files.readAllBytes(kept.toPath()), "UTF-8"));

        ZipEntryRecord changed = entry("c", EntryType.FILE, OpType.CHANGE);
        changed.md5 = "expected-md5";
        File result = new File(tmp.getRoot(), "result.txt");
        // CHANGE goes through the BsPatcher, which receives the record's md5 as newMd5, so the log
        // shows expected-md5 and not patch-md5.
        assertTrue(patcher.patchEntry(changed, oldFile, result, patchFile, "patch-md5"));
        assertEquals(Arrays.asList("old.txt+patch.txt->result.txt expected-md5"), patchCalls);

        // a removed entry must come without a patch file, and nothing is written
        File removed = new File(tmp.getRoot(), "removed.txt");
        assertTrue(patcher.patchEntry(entry("r", EntryType.FILE, OpType.REMOVE), oldFile, removed, missing, null));
        assertFalse(removed.exists());
    }

    @Test
    public void anOperationThatDoesNotFitTheFilesPresentIsIllegal() throws Exception {
        File oldFile = write(tmp.newFile("old.txt"), "old");
        File patchFile = write(tmp.newFile("patch.txt"), "patched");
        // REMOVE with a patch file present must throw IllegalArgumentException, and the message
        // must name the operation.
        try {
            patcher.patchEntry(entry("r", EntryType.FILE, OpType.REMOVE), oldFile,
                    new File(tmp.getRoot(), "to.txt"), patchFile, null);
            fail("REMOVE with a patch file present is not a legal operation");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("REMOVE"));
        }
        // CHANGE needs an old file, and "none" is never created.
        try {
            patcher.patchEntry(entry("c", EntryType.FILE, OpType.CHANGE), new File(tmp.getRoot(), "none"),
                    new File(tmp.getRoot(), "to.txt"), patchFile, null);
            fail("CHANGE without an old file is not a legal operation");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("CHANGE"));
        }
    }

    @Test
    public void aChangedZipIsRebuiltFromItsEntryRecords() throws Exception {
        // The old archive holds a.txt and b.txt.
        File oldZip = zip(tmp.newFile("lib.zip"), new String[]{"a.txt", "b.txt"},
                new byte[][]{"old a".getBytes("UTF-8"), "same b".getBytes("UTF-8")});

        // The new layout lists c.txt first, then a.txt and b.txt, and the rebuilt archive must
        // follow this order rather than the old archive's.
        ZipFileRecord newLayout = new ZipFileRecord.Builder()
                .entries(Arrays.asList(entry("c.txt", EntryType.FILE, OpType.ADD),
                        entry("a.txt", EntryType.FILE, OpType.CHANGE),
                        entry("b.txt", EntryType.FILE, OpType.NOCHANGE)))
                .build();
        File patchDir = tmp.newFolder("patches");
        // The patch archive carries only changed and added content plus the serialised layout.
        // b.txt is absent because NOCHANGE takes it from the old archive. It sits in its own
        // folder so it can share the name lib.zip.
        File patchZip = zip(new File(patchDir, "lib.zip"), new String[]{"a.txt", "c.txt", "entry_records.pb"},
                new byte[][]{"new a".getBytes("UTF-8"), "added c".getBytes("UTF-8"), newLayout.toByteArray()});
        File outDir = tmp.newFolder("out");
        File newZip = new File(outDir, "lib.zip");

        // A ZIP-typed record makes the patcher work inside both archives, so a.txt receives "new
        // a" from the copying BsPatcher.
        ZipEntryRecord top = entry("lib.zip", EntryType.ZIP, OpType.CHANGE);
        assertTrue(patcher.patchEntry(top, oldZip, newZip, patchZip, null));

        ZipFile result = new ZipFile(newZip);
        List<String> names = new ArrayList<String>();
        for (Enumeration<? extends ZipEntry> e = result.entries(); e.hasMoreElements(); ) {
            names.add(e.nextElement().getName());
        }
        // Order and content follow the layout: c.txt added, a.txt patched, b.txt kept.
        assertEquals(Arrays.asList("c.txt", "a.txt", "b.txt"), names);
        assertEquals("new a", text(result, "a.txt"));
        assertEquals("same b", text(result, "b.txt"));
        assertEquals("added c", text(result, "c.txt"));
        result.close();
        // the work folders next to each archive are gone
        assertFalse(new File(tmp.getRoot(), "lib").exists());
        assertFalse(new File(patchDir, "lib").exists());
        assertFalse(new File(outDir, "lib").exists());
    }

    @Test
    public void anEntryRecordPointingOutsideTheArchiveIsRefused() throws Exception {
        File oldZip = zip(tmp.newFile("lib.zip"), new String[]{"a.txt"}, new byte[][]{"a".getBytes("UTF-8")});
        // A layout name starting with ../ would resolve above the folder the archive is unpacked
        // into.
        ZipFileRecord layout = new ZipFileRecord.Builder()
                .entries(Arrays.asList(entry("../escape.txt", EntryType.FILE, OpType.ADD))).build();
        File patchDir = tmp.newFolder("patches");
        File patchZip = zip(new File(patchDir, "lib.zip"), new String[]{"entry_records.pb"},
                new byte[][]{layout.toByteArray()});
        // Must fail with an IOException whose message says the path is outside the target
        // directory.
        try {
            patcher.patchEntry(entry("lib.zip", EntryType.ZIP, OpType.CHANGE), oldZip,
                    new File(tmp.newFolder("out"), "lib.zip"), patchZip, null);
            fail("an entry outside the archive folder must be refused");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("outside target directory"));
        }
    }
}
