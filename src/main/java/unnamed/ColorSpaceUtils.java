/*
 * Color math on packed ARGB ints: sRGB to and from CIE XYZ, relative luminance, alpha replacement
 * and source-over compositing. rgbToXyz and xyzToRgb are inverse transforms that include the sRGB
 * gamma curve. getLuminance reuses a per-thread scratch array from getTempXyz, so repeated calls
 * do not allocate.
 */
package unnamed;

import android.graphics.Color;

public final class ColorSpaceUtils {
    /**
     * One three-element scratch array per thread, created lazily; the next getLuminance on the
     * same thread overwrites its contents.
     */
    public static final ThreadLocal<double[]> TEMP_XYZ_CACHE = new ThreadLocal<>();

    private ColorSpaceUtils() {
    }

    public static void colorToXyz(int color, double[] outXyz) {
        rgbToXyz(Color.red(color), Color.green(color), Color.blue(color), outXyz);
    }

    // Converts sRGB components to CIE XYZ, scaled to 0..100
    public static void rgbToXyz(int red, int green, int blue, double[] outXyz) {
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double sr = red / 255.0d;
        // Linearizes the gamma-encoded channel, linear below 0.04045 and a 2.4 power above; 255
        // gives 1.0 and 0 gives 0.
        sr = sr < 0.04045d ? sr / 12.92d : Math.pow((sr + 0.055d) / 1.055d, 2.4d);
        double sg = green / 255.0d;
        sg = sg < 0.04045d ? sg / 12.92d : Math.pow((sg + 0.055d) / 1.055d, 2.4d);
        double sb = blue / 255.0d;
        sb = sb < 0.04045d ? sb / 12.92d : Math.pow((sb + 0.055d) / 1.055d, 2.4d);
        // sRGB matrix rows; white (255, 255, 255) gives X 95.05, Y 100, Z 108.9.
        outXyz[0] = (0.4124d * sr + 0.3576d * sg + 0.1805d * sb) * 100.0d;
        outXyz[1] = (0.2126d * sr + 0.7152d * sg + 0.0722d * sb) * 100.0d;
        outXyz[2] = (sr * 0.0193d + sg * 0.1192d + sb * 0.9505d) * 100.0d;
    }

    public static int xyzToRgb(double x, double y, double z) {
        // Inverse matrix with the 0..100 scale removed; out-of-gamut input can yield linear values
        // outside 0..1.
        double r = (x * 3.2406d + (-1.5372d) * y + (-0.4986d) * z) / 100.0d;
        double g = ((-0.9689d) * x + 1.8758d * y + 0.0415d * z) / 100.0d;
        double b = (0.0557d * x + (-0.204d) * y + 1.057d * z) / 100.0d;
        // Re-applies the sRGB gamma, where 0.41666… is 1/2.4, with a linear segment at or below
        // 0.0031308.
        r = r > 0.0031308d ? (Math.pow(r, 0.4166666666666667d) * 1.055d) - 0.055d : r * 12.92d;
        g = g > 0.0031308d ? (Math.pow(g, 0.4166666666666667d) * 1.055d) - 0.055d : g * 12.92d;
        b = b > 0.0031308d ? (Math.pow(b, 0.4166666666666667d) * 1.055d) - 0.055d : b * 12.92d;
        // Rounding and clamping make out-of-range channels saturate instead of wrap; Color.rgb
        // returns an opaque color.
        return Color.rgb(clampChannel((int) Math.round(r * 255.0d), 0, 255), clampChannel((int) Math.round(g * 255.0d), 0, 255), clampChannel((int) Math.round(b * 255.0d), 0, 255));
    }

    public static int clampChannel(int value, int min, int max) {
        // Below min gives min, otherwise at most max; e.g. -3 gives 0 and 300 gives 255.
        return value >= min ? Math.min(value, max) : min;
    }

    /**
     * The Y component scaled to 0..1: 0 for black, 1.0 for white.
     */
    public static double getLuminance(int color) {
        double[] tempXyz = getTempXyz();
        colorToXyz(color, tempXyz);
        return tempXyz[1] / 100.0d;
    }

    public static double[] getTempXyz() {
        ThreadLocal<double[]> threadLocal = TEMP_XYZ_CACHE;
        double[] xyz = threadLocal.get();
        if (xyz != null) {
            return xyz;
        }
        double[] newXyz = new double[3];
        threadLocal.set(newXyz);
        return newXyz;
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and replaces the top byte; e.g. alpha 0x80 on 0xFF112233 gives
        // 0x80112233.
        return (color & 16777215) | (alpha << 24);
    }

    public static int combineAlpha(int foregroundAlpha, int backgroundAlpha) {
        // 255 minus the product of both transparencies; 128 over 128 gives 255 - 127*127/255 = 255
        // - 63 = 192 with integer division.
        return 255 - (((255 - backgroundAlpha) * (255 - foregroundAlpha)) / 255);
    }

    public static int compositeChannel(int foreground, int foregroundAlpha, int background, int backgroundAlpha, int alpha) {
        // A fully transparent result has no defined color, so the channel is 0 and the division by
        // zero alpha is avoided.
        if (alpha == 0) {
            return 0;
        }
        // Both channels are weighted by their alphas and normalized by the combined alpha; an
        // opaque foreground (255) returns the foreground channel unchanged.
        return (((foreground * 255) * foregroundAlpha) + ((background * backgroundAlpha) * (255 - foregroundAlpha))) / (alpha * 255);
    }

    /**
     * Combined alpha is computed first because every channel is divided by it.
     */
    public static int compositeColors(int foreground, int background) {
        int backgroundAlpha = Color.alpha(background);
        int foregroundAlpha = Color.alpha(foreground);
        int combineAlpha = combineAlpha(foregroundAlpha, backgroundAlpha);
        return Color.argb(combineAlpha, compositeChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, combineAlpha), compositeChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, combineAlpha), compositeChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, combineAlpha));
    }
}
