/*
 * Converts between sRGB ARGB colours, CIE XYZ, luminance Y and lightness L*, all on 0 to 100
 * scales, and holds the D65 white point and the CAM16 matrices as public constants. toXyz
 * linearizes each 8-bit channel and multiplies by the sRGB-to-XYZ matrix. luminanceOf maps the Y
 * of that result to L*, and yFromLightness maps L* back to Y. grayFromLuminance builds a neutral
 * XYZ from L* and passes it to ColorSpaceUtils.xyzToRgb, while lerp is a standalone linear blend.
 */
package unnamed;

import android.graphics.Color;

/**
 * Colour-space helpers for the CAM16 model: the D65 white point, the XYZ/CAM16 matrices and the
 * conversions between ARGB, XYZ, luminance Y and lightness L*.
 */
public final class CamColorMath {
    /**
     * X, Y and Z of the white, scaled so that Y is 100; grayFromLuminance multiplies its relative
     * values by these.
     */
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};

    public static final float[][] TO_CAM_MATRIX = {
        {0.401288f, 0.650173f, -0.051461f},
        {-0.250268f, 1.204414f, 0.045854f},
        {-0.002079f, 0.048952f, 0.953127f}};

    public static final float[][] FROM_CAM_MATRIX = {
        {1.86206786f, -1.01125463f, 0.14918677f},
        {0.38752654f, 0.62144744f, -0.00897398f},
        {-0.01584150f, -0.03412294f, 1.04996444f}};

    private static final float[][] SRGB_TO_XYZ = {
        {0.41233895f, 0.35762064f, 0.18051042f},
        {0.2126f, 0.7152f, 0.0722f},
        {0.01932141f, 0.11916382f, 0.95034478f}};

    /**
     * KAPPA (about 903.3) and EPSILON (about 0.008856) are the CIE L* constants; their product is
     * exactly 8, the L* where the cube-root curve meets the straight segment.
     */
    private static final float KAPPA = 24389f / 27f;

    private static final float EPSILON = 216f / 24389f;

    private CamColorMath() {
    }

    public static float lerp(float start, float stop, float amount) {
        // An amount of 0 gives start and 1 gives stop, so lerp(10, 20, 0.25) is 12.5; amount is
        // not clamped.
        return start + (stop - start) * amount;
    }

    /**
     * Luminance Y (0 to 100) of a lightness L*.
     */
    public static float yFromLightness(float lightness) {
        // For example, L* 50 gives ((50 + 16) / 116)^3 * 100, about 18.42.
        if (lightness > 8.0f) {
            return (float) Math.pow((lightness + 16.0) / 116.0, 3) * 100f;
        }
        return lightness / KAPPA * 100f;
    }

    public static float[] toXyz(int argb) {
        float r = linearized(Color.red(argb));
        float g = linearized(Color.green(argb));
        float b = linearized(Color.blue(argb));
        float[][] m = SRGB_TO_XYZ;
        return new float[] {
            r * m[0][0] + g * m[0][1] + b * m[0][2],
            r * m[1][0] + g * m[1][1] + b * m[1][2],
            r * m[2][0] + g * m[2][1] + b * m[2][2]};
    }

    /**
     * Lightness L* (0 to 100) of an ARGB colour.
     */
    public static float luminanceOf(int argb) {
        float y = toXyz(argb)[1] / 100.0f;
        // White gives Y 100, because the middle matrix row sums to 1, so y is 1 and L* is 100; a y
        // at or below EPSILON uses the linear segment.
        return y <= EPSILON ? KAPPA * y : 116.0f * (float) Math.cbrt(y) - 16.0f;
    }

    /**
     * The gray of the given lightness L*: black below 1, white above 99.
     */
    public static int grayFromLuminance(float lightness) {
        if (lightness < 1) {
            return 0xff000000;
        }
        if (lightness > 99) {
            return 0xffffffff;
        }
        float f = (lightness + 16.0f) / 116.0f;
        float y = lightness > 8.0f ? f * f * f : lightness / KAPPA;
        // A gray has X, Y and Z at the same fraction of the white point, so one value serves both
        // X and Z.
        float xz = f * f * f > EPSILON ? f * f * f : (116f * f - 16f) / KAPPA;
        return ColorSpaceUtils.xyzToRgb(xz * WHITE_POINT[0], y * WHITE_POINT[1], xz * WHITE_POINT[2]);
    }

    private static float linearized(int component) {
        float normalized = component / 255.0f;
        // This is the sRGB transfer curve scaled to 0..100: 0 gives 0 and 255 gives 100.
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }
}
