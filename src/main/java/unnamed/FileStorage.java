package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * File operations addressed by string path; reads throw IOException, writes any Exception.
 */
public interface FileStorage {
    void writeText(String str, String str2) throws Exception;

    String readText() throws IOException;

    String readLog() throws IOException;

    boolean exists2(String str);

    File getFile(String str);

    boolean delete(String str);

    String getRootDir();

    boolean deleteFile(String str);
}
