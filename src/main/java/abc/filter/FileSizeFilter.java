/*
 * File predicate that accepts only files strictly larger than a byte limit fixed at construction.
 */
package abc.filter;

import java.io.File;

public class FileSizeFilter implements FileMatcher {
    private long maxSize;

    public FileSizeFilter(long size) {
        maxSize = size;
    }

    @Override
    public boolean accept(File file) {
        // The comparison is strict: with maxSize 1024, a 1024-byte file is rejected and a
        // 1025-byte file is accepted; File.length() gives 0 for a missing file.
        return file.length() > maxSize;
    }
}
