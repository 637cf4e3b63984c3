/*
 * Appends raw byte buffers to an .mp4 file under external storage, whose name joins the current
 * time in milliseconds with the given rate value. The constructor builds the path and deletes any
 * regular file already there. Each writeBuffer call opens the file in append mode, writes the
 * buffer's remaining bytes and closes the file again.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class Mp4FileWriter {

    public final String TAG = Mp4FileWriter.class.getSimpleName();
    public final File outputFile;

    /**
     * 生成 outputfile
     * @param rate 文件名后缀中的数值
     */
    public Mp4FileWriter(int rate) {
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "Harmony/data/com.device.cloudlink.smartrooms/files/log/test_" + System.currentTimeMillis() + "_" + rate + "p.mp4";
        outputFile = new File(filePath);
        clearOldFile();
    }

    public final void clearOldFile() {
        if (outputFile.exists() && outputFile.isFile()) {
            boolean result = outputFile.delete();
            if (result) {
                MediaLogger.info(TAG, "clearOldOutputFile succeed.");
            } else {
                MediaLogger.info(TAG, "clearOldOutputFile failed.");
            }
        }
    }

    /**
     * 写入byteBuffer
     * @param buffer copy-data
     */
    public void writeBuffer(ByteBuffer buffer) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile, true);
             FileChannel fileChannel = fileOutputStream.getChannel();) {
            fileChannel.write(buffer);
        } catch (IOException e) {
            MediaLogger.error(TAG, "write output file failed.");
        }
        ((Buffer) buffer).position(0);
    }
}
