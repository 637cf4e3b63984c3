/*
 * Computes and holds a set of colour-appearance values derived from a white point and four viewing
 * inputs, built only through the static factory fromXyzAndLuminance. The factory transforms the
 * white point by CamColorMath.TO_CAM_MATRIX, derives an adaptation blend, a luminance factor and
 * compressed channel responses, and passes them to the private constructor. All fields are final,
 * and the getters return them unchanged. getWhitePoint returns the per-channel factors computed by
 * the factory, not the input white point.
 */
package unnamed;

public final class Cam16Appearance {
    /**
     * The second argument is CamColorMath.yFromLightness(50) scaled by 63.66197723675813 and
     * divided by 100, so it follows whatever yFromLightness returns for 50. The third argument is
     * 50, the fourth is 2 and there is no discount.
     */
    public static final Cam16Appearance DEFAULT = fromXyzAndLuminance(CamColorMath.WHITE_POINT, ((float) ((CamColorMath.yFromLightness(50.0f) * 63.66197723675813d) / 100.0d)), 50.0f, 2.0f, false);
    public final float achromaticResponse;
    public final float brightnessFactor;
    public final float brightnessQ;
    public final float chroma;
    public final float hueAngle;
    public final float hueQ;
    public final float lightness;
    public final float mChroma;
    public final float saturationS;
    public final float[] whitePoint;

    /**
     * Stores the values by position. Field meanings therefore follow the order of the factory's
     * call, not the field names.
     */
    private Cam16Appearance(float lightness, float chroma, float achromaticResponse, float brightnessFactor, float brightnessQ, float mChroma, float[] whitePoint, float hueQ, float saturationS, float hueAngle) {
        this.lightness = lightness;
        this.chroma = chroma;
        this.achromaticResponse = achromaticResponse;
        this.brightnessFactor = brightnessFactor;
        this.brightnessQ = brightnessQ;
        this.mChroma = mChroma;
        this.whitePoint = whitePoint;
        this.hueQ = hueQ;
        this.saturationS = saturationS;
        this.hueAngle = hueAngle;
    }

    /**
     * whitePoint needs at least three entries. f feeds the luminance-dependent terms, f2 goes
     * through yFromLightness, f3 sets the surround blend, and a true z forces full adaptation.
     */
    public static Cam16Appearance fromXyzAndLuminance(float[] whitePoint, float f, float f2, float f3, boolean z) {
        float[][] fArr2 = CamColorMath.TO_CAM_MATRIX;
        float f4 = whitePoint[0];
        // Multiplies the white point by the 3x3 matrix row by row, giving f9, f10 and f11 as the
        // three transformed components.
        float f5 = fArr2[0][0] * f4;
        float f6 = whitePoint[1];
        float f7 = f5 + (fArr2[0][1] * f6);
        float f8 = whitePoint[2];
        float f9 = f7 + (fArr2[0][2] * f8);
        float f10 = (fArr2[1][0] * f4) + (fArr2[1][1] * f6) + (fArr2[1][2] * f8);
        float f11 = (f4 * fArr2[2][0]) + (f6 * fArr2[2][1]) + (f8 * fArr2[2][2]);
        // Maps f3 to 0.8 plus a tenth of f3; for example, f3 = 2 gives 1.0 and f3 = 0 gives 0.8.
        float f12 = ((f3 / 10.0f) + 0.8f);
        // Piecewise: at or above 0.9 it calls lerp(0.59, 0.69, t) with t = (f12 - 0.9) * 10,
        // otherwise lerp(0.525, 0.59, t) with t = (f12 - 0.8) * 10; for example, f12 = 1.0 gives t
        // = 1.
        float f13 = f12 >= 0.9 ? CamColorMath.lerp(0.59f, 0.69f, (f12 - 0.9f) * 10.0f) : CamColorMath.lerp(0.525f, 0.59f, (f12 - 0.8f) * 10.0f);
        // When z is true the weight is exactly 1. Otherwise it is f12 times (1 - 0.2777778 *
        // exp((-f - 42) / 92)), so it grows with f.
        float f14 = z ? 1.0f : (1.0f - (((float) Math.exp((-f - 42.0f) / 92.0f)) * 0.2777778f)) * f12;
        // Clamps the weight to [0, 1], keeping each channel factor below between 1 and full
        // normalization by the white point.
        float f15 = f14 > 1.0f ? 1.0f : f14 < 0.0f ? 0.0f : f14;
        // Each channel factor is (100 / component) * f15 + 1 - f15; with f15 = 0 every factor is
        // exactly 1, and with f15 = 1 each factor is 100 / component.
        float[] fArr3 = {(100.0f / f9) * f15 + 1.0f - f15, (100.0f / f10) * f15 + 1.0f - f15, (f15 * (100.0f / f11)) + 1.0f - f15};
        // f17 = (1 / (5f + 1))^4, and cbrt blends 0.1 * (1 - f17)^2 * cube root of 5f with f17 *
        // f; for example, f = 0 gives f17 = 1 and cbrt = 0.
        float f16 = 1.0f / ((f * 5.0f) + 1.0f);
        float f17 = f16 * f16 * f16 * f16;
        float f18 = 1.0f - f17;
        float cbrt = (((0.1f * f18) * f18) * ((float) Math.cbrt(5.0d * f))) + (f17 * f);
        // The Y value for lightness f2, divided by the white point's middle component; if
        // whitePoint[1] is 0, float division yields infinity or NaN.
        float h = CamColorMath.yFromLightness(f2) / whitePoint[1];
        float sqrt = ((float) Math.sqrt(h)) + 1.48f;
        // pow = 0.725 / h^0.2. It is stored in two fields and also scales the chroma sum below.
        float pow = 0.725f / ((float) Math.pow(h, 0.2d));
        float f19 = fArr3[0] * cbrt;
        // Each channel is adapted as its factor times cbrt times its white component over 100,
        // then raised to the power 0.42.
        float pow2 = (float) Math.pow((f19 * f9) / 100.0d, 0.42d);
        float pow3 = (float) Math.pow((fArr3[1] * cbrt * f10) / 100.0d, 0.42d);
        float pow4 = (float) Math.pow((cbrt * fArr3[2] * f11) / 100.0d, 0.42d);
        float[] fArr4 = {pow2, pow3, pow4};
        // The argument order fixes what each field holds. lightness gets h. chroma gets pow times
        // the sum of r*400/(r+27.13) over the three responses, weighted 2, 1 and 0.05.
        // achromaticResponse and brightnessFactor both get pow, brightnessQ gets f13 and mChroma
        // gets f12. whitePoint gets fArr3, hueQ gets cbrt, saturationS gets cbrt^0.25 and hueAngle
        // gets sqrt(h) + 1.48.
        return new Cam16Appearance(h, (((((fArr4[0] * 400.0f) / (fArr4[0] + 27.13f)) * 2.0f) + (((fArr4[1] * 400.0f) / (27.13f + fArr4[1])) * 1.0f)) + (((fArr4[2] * 400.0f) / (27.13f + fArr4[2])) * 0.05f)) * pow, pow, pow, f13, f12, fArr3, cbrt, (float) Math.pow(cbrt, 0.25d), sqrt);
    }

    public float getAchromaticResponse() {
        return this.achromaticResponse;
    }

    public float getBrightnessFactor() {
        return this.brightnessFactor;
    }

    public float getBrightnessQ() {
        return this.brightnessQ;
    }

    public float getChroma() {
        return this.chroma;
    }

    public float getHueAngle() {
        return this.hueAngle;
    }

    public float getHueQ() {
        return this.hueQ;
    }

    public float getLightness() {
        return this.lightness;
    }

    public float getMChroma() {
        return this.mChroma;
    }

    public float getSaturationS() {
        return this.saturationS;
    }

    /**
     * Returns the internal array itself, so a caller that writes into it changes this instance.
     */
    public float[] getWhitePoint() {
        return this.whitePoint;
    }
}
