/*
 * Static helpers for Android bitmaps: reading image bounds and choosing a power-of-two sample
 * size, decoding from file paths, content URIs or comma-separated Base64 text, scaling, JPEG
 * re-encoding and writing bytes to a file. decodeSampledBitmap runs a bounds-only decode, then
 * calculateInSampleSize, then a full decode, all on one Options object. compressImage passes its
 * final JPEG bytes to saveBitmapToFile. The decode helpers log failures and return null instead of
 * throwing. getPixels keeps a static pixel buffer that all callers share.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtil {
    public static final String TAG = "BitmapUtil";

    /**
     * Buffer reused by getPixels; it is replaced only when a bitmap with a different width or
     * height arrives.
     */
    public static int[] pixelCache;

    /**
     * Dimensions the current pixelCache was sized for; getPixels compares them with each bitmap to
     * decide whether to reuse the buffer.
     */
    public static int cachedWidth;

    public static int cachedHeight;

    /**
     * Returns a power-of-two subsample factor. Sides are compared long with long and short with
     * short, so a portrait target still fits a landscape image.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        // 不大于0 则直接返回 1 bitmap未resize
        if (reqHeight <= 0 || reqWidth <= 0) {
            return inSampleSize;
        }

        int outLongSide = max(options.outHeight, options.outWidth);
        int outShortSide = min(options.outHeight, options.outWidth);

        int dstLongSide = max(reqHeight, reqWidth);
        int dstShortSide = min(reqHeight, reqWidth);

        // No downsampling when the image already fits inside the target on both sides.
        if (outLongSide <= dstLongSide && outShortSide <= dstShortSide) {
            return inSampleSize;
        }

        // The halved sides are compared against the target times the factor, so the loop keeps
        // doubling while one more halving would leave both sides at least 1.1 times the target.
        // Example: 4000x3000 into 1000x800 gives halves of 2000 and 1500. At factor 1 the ratios
        // are 2.0 and 1.875, so the factor becomes 2. At 2 the long ratio is 1.0, so 2 is returned
        // and the decode yields 2000x1500.
        int outLongSide2 = outLongSide / 2;
        int outShortSide2 = outShortSide / 2;

        // 按2倍递增采样率，直到长边或短边与目标的比例小于1.1
        while ((float) outLongSide2 / (inSampleSize * dstLongSide) >= 1.1f
                && (float) outShortSide2 / (inSampleSize * dstShortSide) >= 1.1f) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static boolean isValidImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The bounds-only decode fills outWidth and outHeight without allocating pixels; the
        // result is false when either is zero.
        opt.inJustDecodeBounds = true;
        decodeFileWithOptions(filePath, opt);
        return opt.outWidth != 0 && opt.outHeight != 0;
    }

    public static void compressImage(Bitmap bitmap, int maxPhotoSize, String outFilePath) {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // max value is 100
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Sizes are compared in whole kilobytes by integer division, so 1500 bytes counts as
            // 1. Each pass lowers quality by 10 and re-encodes from the source bitmap.
            while (baos.toByteArray().length / 1024 > maxPhotoSize) {
                baos.reset();
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

                // Starting at 100, the ninth retry encodes at quality 10 and the loop then stops,
                // even if the bytes still exceed maxPhotoSize; they are written anyway.
                if (options <= 10) {
                    break;
                }
            }

            saveBitmapToFile(baos.toByteArray(), outFilePath);
        } catch (IOException e) {
            HCLog.error("", "compressImage IOException");
        }
    }

    public static Bitmap convertPngToJpg(Bitmap srcBitmap) {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // max value is 100
            int options = 100;
            // The returned bitmap is a new decode of the JPEG bytes, not srcBitmap itself; null is
            // returned only after an IOException.
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            byte[] photoByte = baos.toByteArray();

            return BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length);
        } catch (IOException e) {
            HCLog.error("", "convertPngToJpg IOException");
        }
        return null;
    }

    public static Bitmap scaleBitmap(Bitmap srcBitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); //长和宽放大缩小的比例
        // Both axes are scaled by the same factor with filtering; a scale of 0.5 on 200x100 gives
        // 100x50.
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
    }

    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The same Options object is used twice. The first decode only fills outWidth and
        // outHeight, which calculateInSampleSize needs before the real decode.
        options.inJustDecodeBounds = true;
        decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return decodeFile(filePath, options);
    }

    public static Bitmap decodeFile(String filePath, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        // Returns null if the file cannot be opened, read or decoded; each case is only logged.
        try (FileInputStream fis = new FileInputStream(filePath); BufferedInputStream bufferedInputStream = new BufferedInputStream(fis)) {
            bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options);
        } catch (FileNotFoundException e1) {
            HCLog.error(TAG, "new file failed");
        } catch (IOException ioE) {
            HCLog.error(TAG, "IOException ");
        } catch (IllegalArgumentException e) {
            HCLog.error(TAG, "decodeFile failed:" + e);
        }

        return bitmap;
    }

    public static Bitmap decodeFileWithOptions(String filePath, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (IllegalArgumentException e) {
            HCLog.error(TAG, "decode File failed:" + e);
        }

        return bitmap;
    }

    public static Bitmap decodeMediaBitmap(Context context, Uri uri) {
        if (context == null) {
            HCLog.error(TAG, "decodeMediaBitmap: context is null");
            return null;
        }

        if (uri == null) {
            HCLog.error(TAG, "decodeMediaBitmap: uri is null");
            return null;
        }

        Bitmap bitmap = null;
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream)) {
            // Decodes at full size with default options. An IOException from opening or reading
            // the URI is logged and gives null.
            bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, new BitmapFactory.Options());
        } catch (IOException e) {
            HCLog.error(TAG, "decode File failed");
        }
        return bitmap;
    }

    /**
     * getPixels 获取像素数组
     *
     * @param bitmap bitmap对象
     * @return int[]
     */
    public static synchronized int[] getPixels(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Example: a 100x50 bitmap allocates 5000 ints, and later 100x50 calls refill the same
        // array. A caller holding an earlier result sees it overwritten.
        if (null == pixelCache || (w != cachedWidth) || (h != cachedHeight)) {
            pixelCache = new int[w * h];
            cachedWidth = w;
            cachedHeight = h;
        }
        bitmap.getPixels(pixelCache, 0, w, 0, 0, w, h);
        return pixelCache;
    }

    public static int max(int a, int b) {
        return a > b ? a : b;
    }

    public static int min(int a, int b) {
        return a > b ? b : a;
    }

    public static void saveBitmapToFile(byte[] bytes, String picPath) {
        File picFile = new File(picPath);
        // Creates or overwrites the file at picPath; write errors are logged and not rethrown.
        try (FileOutputStream fos = new FileOutputStream(picFile)) {
            fos.write(bytes);
            fos.flush();
        } catch (IOException e) {
            HCLog.error(TAG, "saveBitmapToFile saveBitmapToFile");
        }
    }

    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        if (!TextUtils.isEmpty(string)) {
            // Only the text between the first and second commas is decoded, so for "a,b,c" it is
            // "b". Input with nothing after its first comma falls through to the null return.
            String[] splitSrc = string.split(",");
            if (splitSrc.length >= 2) {
                Bitmap bitmap = null;
                byte[] arrayBitmap = Base64Utils.decodeBytes(splitSrc[1], 0);
                try {
                    bitmap = BitmapFactory.decodeByteArray(arrayBitmap, 0, arrayBitmap.length);
                } catch (IllegalArgumentException e) {
                    HCLog.error(TAG, "stringToBitmap failed:" + e);
                }
                return bitmap;
            }
        }
        HCLog.error(TAG, "stringToBitmap str empty");
        return null;
    }
}
