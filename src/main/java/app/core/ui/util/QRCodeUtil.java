package app.core.ui.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.core.log.ConfLogger;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code (zxing's encoder) into a bitmap.
 */
public final class QRCodeUtil {
    public static final String TAG = "QRCodeUtil";

    private QRCodeUtil() {
    }

    /**
     * A square code of width x height pixels with the given quiet-zone margin (in modules), dark
     * modules in darkColor on lightColor. Returns null for empty content, a bad size or when the
     * content does not fit a QR code.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, int margin,
        int darkColor, int lightColor) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? darkColor : lightColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            ConfLogger.error(TAG, "createQRCodeBitmap failed: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
