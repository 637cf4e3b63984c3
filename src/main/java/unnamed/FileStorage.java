/*
 * Contract for file persistence: writing text to a named file, reading text and log contents,
 * checking, fetching or deleting files, and reporting a root directory.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileStorage {
    void writeText(String content, String fileName) throws Exception;

    String readText() throws IOException;

    String readLog() throws IOException;

    boolean exists(String filePath);

    File getFile(String fileName);

    boolean delete(String filePath);

    String getRootDir();

    boolean deleteFile(String filePath);
}
