package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric's legacy decodeFile leaves outMimeType unset (only its decodeStream fills it); this one reads the
 * file through decodeStream, so the type is filled as on a device. For the tests that check an image's type.
 */
@Implements(BitmapFactory.class)
public class DecodingBitmapFactory extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(pathName)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null; // a device's decodeFile answers null for a file it cannot open
        }
    }
}
