package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

// A service slot of ServiceRegistry: the picture the video engine shows in place of a stopped
// camera. It ships zipped in the app's assets and is unpacked once into the files directory.
public class PaddingImageHelper {
    public static final String IMAGE_NAME = "test.bmp";

    public String getImageDir() throws IOException {
        return new File(AppContextProvider.getInstance().getContext().getFilesDir(), "paddingImage").getCanonicalPath();
    }

    public String getImagePath() throws IOException {
        return getImageDir() + File.separator + IMAGE_NAME;
    }

    public void unzip(String assetName, String targetDir) throws IOException {
        try (InputStream is = AppContextProvider.getInstance().getContext().getAssets().open(assetName)) {
            ZipUtil.unZipFile(is, targetDir);
        }
    }
}
