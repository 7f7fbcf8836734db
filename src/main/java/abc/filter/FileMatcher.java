/*
 * Single-method predicate over java.io.File, implemented by filters such as FileSizeFilter.
 */
package abc.filter;

import java.io.File;

public interface FileMatcher {
    boolean accept(File file);
}
