package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

/**
 * 文件过滤器和文件名过滤器.
 *
 * 实现了 <code>FileFilter</code> 和 <code>FilenameFilter</code>.
 *
 */
public interface FileAndNameFilter extends FileFilter, FilenameFilter {

    /**
     * Checks if pathname should be included in a filtered list.
     *
     * @param pathname pathname
     * @return true if pathname is to be included
     */
    public boolean accept(File pathname);

    /**
     * Checks if pathname should be included in a filtered list.
     *
     * @param dir directory
     * @param name filename to be tested if it should be included
     * @return true if pathname is to be included
     */
    public boolean accept(File dir, String name);

}
