package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads one value from a properties file in the app's assets.
 */
public class PropertiesReader {
    public static final String TAG = "PropertiesReader";

    private PropertiesReader() {
    }

    /**
     * The value of key in assets/fileName; "" when the file or the key is missing.
     */
    public static String getValue(Context context, String fileName, String key) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + fileName + ": " + e.getMessage());
            return "";
        }
        return properties.getProperty(key, "");
    }

    public static String getProperty(Context context, String fileName, String key) {
        return getValue(context, fileName, key);
    }
}
