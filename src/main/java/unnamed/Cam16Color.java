/*
 * Immutable color in the CAM16 appearance model with its CAM16-UCS coordinates, plus conversions
 * both ways between packed ARGB and that model under a Cam16Appearance. fromArgb runs the forward
 * model from XYZ, fromJch fills the other attributes from lightness, chroma and hue alone, and
 * toArgb inverts the model back through XYZ to RGB. solveArgb finds an ARGB for a requested hue,
 * chroma and luminance by bisecting chroma around fromLuminance, which bisects lightness. Both
 * searches use the default appearance and compare candidates with distance.
 */
package unnamed;

public class Cam16Color {
    /**
     * Degrees; fromArgb keeps it in [0, 360), while fromJch stores whatever hue it is given.
     */
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float brightness;
    public final float colorfulness;
    public final float saturation;
    /**
     * jstar, astar and bstar are the CAM16-UCS coordinates that distance compares; astar and bstar
     * are the compressed colorfulness rotated by hue.
     */
    public final float jstar;
    public final float astar;
    public final float bstar;

    public Cam16Color(float hue,
                      float chroma,
                      float lightness,
                      float brightness,
                      float colorfulness,
                      float saturation,
                      float jstar,
                      float astar,
                      float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * Uses Cam16Appearance.DEFAULT, the same appearance every search in this class runs under.
     */
    public static Cam16Color fromInt(int argb) {
        return fromArgb(argb, Cam16Appearance.DEFAULT);
    }

    /**
     * Forward CAM16 model: ARGB to XYZ, into the model's RGB space through TO_CAM_MATRIX, scaled
     * per channel by the appearance white point, compressed nonlinearly, then reduced to the
     * opponent axes a and b, from which hue, lightness, chroma and the other attributes follow.
     */
    public static Cam16Color fromArgb(int argb, Cam16Appearance viewing) {
        final float[] xyz = CamColorMath.toXyz(argb);
        final float[][] matrix = CamColorMath.TO_CAM_MATRIX;
        float x = matrix[0][0] * xyz[0] + matrix[0][1] * xyz[1] + matrix[0][2] * xyz[2];
        float y = matrix[1][0] * xyz[0] + matrix[1][1] * xyz[1] + matrix[1][2] * xyz[2];
        float z = matrix[2][0] * xyz[0] + matrix[2][1] * xyz[1] + matrix[2][2] * xyz[2];
        float rC = viewing.getWhitePoint()[0] * x;
        float gC = viewing.getWhitePoint()[1] * y;
        float bC = viewing.getWhitePoint()[2] * z;
        // Compression works on the magnitude because pow with exponent 0.42 returns NaN for a
        // negative base; signum restores the sign on the next lines.
        float rCS = (float) Math.pow(viewing.getHueQ() * Math.abs(rC) / 100.0, 0.42);
        float gCS = (float) Math.pow(viewing.getHueQ() * Math.abs(gC) / 100.0, 0.42);
        float bCS = (float) Math.pow(viewing.getHueQ() * Math.abs(bC) / 100.0, 0.42);
        float rAF = 400f * Math.signum(rC) * rCS / (rCS + 27.13f);
        float gAF = 400f * Math.signum(gC) * gCS / (gCS + 27.13f);
        float bAF = 400f * Math.signum(bC) * bCS / (bCS + 27.13f);
        float a = (float) (11.0 * rAF + -12.0 * gAF + bAF) / 11f;
        float b = (float) (rAF + gAF - 2.0 * bAF) / 9f;
        float u = (20f * rAF + 20f * gAF + 21f * bAF) / 20f;
        float p2 = (40f * rAF + 20f * gAF + bAF) / 20f;
        float radians = (float) Math.atan2(b, a);
        float degrees = radians * 180f / (float) Math.PI;
        // atan2 gives (-180, 180] degrees, so adding 360 to negatives maps hue into [0, 360); for
        // example -30 becomes 330.
        if (degrees < 0f) {
            degrees += 360f;
        } else if (degrees >= 360f) {
            degrees -= 360f;
        }
        float hue = degrees;
        final float radiansD = (float) Math.PI * hue / 180f;
        float ac = p2 * viewing.getAchromaticResponse();
        // Lightness J is 100 * (ac / getChroma()) raised to getBrightnessQ() * getHueAngle(), so
        // ac equal to getChroma() gives exactly 100.
        float j = (float) Math.pow(
            ac / viewing.getChroma(),
            viewing.getBrightnessQ() * viewing.getHueAngle()
        ) * 100f;
        float q = 4f / viewing.getBrightnessQ() * (float) Math.sqrt(j / 100f) * (viewing.getChroma()
            + 4f);
        float brightness = viewing.getSaturationS() * q;
        float hp = degrees < 20.14 ? degrees + 360 : degrees;
        float eHue = (float) (Math.cos(hp * Math.PI / 180f + 2f) + 3.8) * 0.25f;
        float p1 = eHue * (50000f / 13f) * viewing.getMChroma() * viewing
            .getBrightnessFactor();
        float t = p1 * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewing.getLightness()), 0.73)
            * (float) Math.pow(t, 0.9);
        // Chroma C = alpha * sqrt(J / 100); colorfulness scales it by getSaturationS(), while
        // viewSaturation is built from alpha rather than from C.
        float c = alpha * (float) Math.sqrt(j / 100.0);
        float colorfulness = c * viewing.getSaturationS();
        float viewSaturation = (float) Math.sqrt(alpha * viewing.getBrightnessQ() / (viewing.getChroma()
            + 4.0f)) * 50.0f;
        // CAM16-UCS: J* = 1.7J / (1 + 0.007J), e.g. J = 50 gives 85 / 1.35 ≈ 62.96; colorfulness M
        // is compressed as ln(1 + 0.0228M) * 43.85965, that factor being 1 / 0.0228.
        float jPstar = (1.7f * j) / (1.0f + 0.007f * j);
        float mc = 0.0228f * colorfulness;
        float m2 = (float) Math.log(mc + 1.0f) * 43.85965f;
        float aPstar = m2 * (float) Math.cos(radiansD);
        float bPstar = m2 * (float) Math.sin(radiansD);
        return new Cam16Color(hue, c, j, brightness, colorfulness, viewSaturation, jPstar, aPstar, bPstar);
    }

    public static Cam16Color fromJchDefault(float lightness, float chroma, float hue) {
        return fromJch(lightness, chroma, hue, Cam16Appearance.DEFAULT);
    }

    /**
     * Builds a color from lightness, chroma and hue without touching RGB, deriving brightness,
     * colorfulness, saturation and the UCS coordinates with the same formulas fromArgb ends with;
     * inputs are not range-checked.
     */
    public static Cam16Color fromJch(float lightness,
                                     float chroma,
                                     float hue,
                                     Cam16Appearance viewing) {
        float q = 4.0f / viewing.getBrightnessQ() * (float) Math.sqrt(lightness / 100.0) * (viewing
            .getChroma() + 4.0f);
        // This value goes into the brightness field, the fourth constructor argument.
        float viewLightness = q * viewing.getSaturationS();
        float colorfulness = chroma * viewing.getSaturationS();
        // At lightness 0 the divisor is 0, so saturation becomes infinite, or NaN when chroma is
        // also 0.
        float viewSaturation = (float) Math.sqrt(chroma / (float) Math.sqrt(lightness / 100.0)
            * viewing.getBrightnessQ() / (viewing.getChroma() + 4.0f)) * 50.0f;
        float jPstar = 1.7f * lightness / (1 + 0.007f * lightness);
        double mc = colorfulness * 0.0228;
        float m = (float) Math.log(mc + 1.0) * 43.85965f;
        float radians = (float) Math.PI * hue / 180.0f;
        float aPstar = m * (float) Math.cos(radians);
        float bPstar = m * (float) Math.sin(radians);
        return new Cam16Color(
            hue,
            chroma,
            lightness,
            viewLightness,
            colorfulness,
            viewSaturation,
            jPstar,
            aPstar,
            bPstar
        );
    }

    /**
     * CAM16-UCS color difference: the Euclidean distance over J*, a*, b* mapped by 1.41 * d^0.63,
     * e.g. d = 10 gives about 6.01; identical colors give 0.
     */
    public float distance(Cam16Color other) {
        float dJ = getJstar() - other.getJstar();
        float dA = getAstar() - other.getAstar();
        float dB = getBstar() - other.getBstar();
        double dEPrime = Math.sqrt(dJ * dJ + dA * dA + dB * dB);
        double dE = 1.41 * Math.pow(dEPrime, 0.63);
        return (float) dE;
    }

    public int toDefaultArgb() {
        return toArgb(Cam16Appearance.DEFAULT);
    }

    /**
     * Inverse of fromArgb using only hue, chroma and lightness: recovers alpha and t, the
     * achromatic signal p2 and the opponent axes, solves back to compressed channel responses,
     * expands them, removes the white point scaling and maps through FROM_CAM_MATRIX to XYZ and
     * then RGB.
     */
    public int toArgb(Cam16Appearance viewing) {
        // Zero chroma or lightness yields alpha 0, which also avoids dividing by sqrt(0) when
        // lightness is 0.
        float alpha =
            getChroma() == 0.0 || getLightness() == 0.0
                ? 0.0f
                : getChroma() / (float) Math.sqrt(getLightness() / 100.0);
        float t = (float) Math.pow(
            alpha / Math.pow(1.64 - Math.pow(0.29, viewing.getLightness()), 0.73),
            1 / 0.9
        );
        final float hueRadians = getHue() * (float) Math.PI / 180.0f;
        float eHue = 0.25f * (float) (Math.cos(hueRadians + 2.0) + 3.8);
        // Inverts the lightness power from fromArgb: ac = getChroma() * (J / 100)^(1 /
        // (getBrightnessQ() * getHueAngle())).
        float ac = viewing.getChroma() * (float) Math.pow(
            getLightness() / 100.0,
            1.0 / viewing.getBrightnessQ() / viewing.getHueAngle()
        );
        float p1 = eHue * (50_000f / 13f) * viewing.getMChroma() * viewing.getBrightnessFactor();
        float p2 = (ac / viewing.getAchromaticResponse());
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // gamma is the length of (a, b) that reproduces t at this hue, solved in closed form from
        // the u and t relations of the forward model.
        float gamma = 23f * (p2 + 0.305f) * t / (23f * p1 + 11f * t * hCos + 108f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float rA = (460f * p2 + 451f * a + 288f * b) / 1403f;
        float gA = (460f * p2 - 891f * a - 261f * b) / 1403f;
        float bA = (460f * p2 - 220f * a - 6300f * b) / 1403f;
        // Clamping at 0 covers |rA| above 400, where the ratio turns negative and pow with
        // exponent 1/0.42 would give NaN; such a channel collapses to 0.
        float rCBase = (float) Math.max(0.0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * (100f / viewing.getHueQ()) * (float) Math.pow(
            rCBase,
            1.0 / 0.42
        );
        float gCBase = (float) Math.max(0.0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * (100f / viewing.getHueQ()) * (float) Math.pow(
            gCBase,
            1.0 / 0.42
        );
        float bCBase = (float) Math.max(0.0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * (100f / viewing.getHueQ()) * (float) Math.pow(
            bCBase,
            1.0 / 0.42
        );
        // Undoes the per-channel white point scaling applied in fromArgb.
        float rF = rC / viewing.getWhitePoint()[0];
        float gF = gC / viewing.getWhitePoint()[1];
        float bF = bC / viewing.getWhitePoint()[2];
        final float[][] matrix = CamColorMath.FROM_CAM_MATRIX;
        float x = matrix[0][0] * rF + matrix[0][1] * gF + matrix[0][2] * bF;
        float y = matrix[1][0] * rF + matrix[1][1] * gF + matrix[1][2] * bF;
        float z = matrix[2][0] * rF + matrix[2][1] * gF + matrix[2][2] * bF;
        return ColorSpaceUtils.xyzToRgb(x, y, z);
    }

    /**
     * Bisects lightness J in [0, 100] at fixed chroma mC and hue mH until the default-appearance
     * ARGB has luminance within 0.2 of mL and survives a hue round trip; returns the last accepted
     * color, or null when none qualifies. mL is compared directly with CamColorMath.luminanceOf,
     * so it must use that scale.
     */
    public static Cam16Color fromLuminance(float mH, float mC, float mL) {
        Cam16Color ansArgb = null;
        float eT = 1000f;
        float sT = 1000f;
        float lS = 0.0F;
        float lE = 100.0F;
        // The bracket starts 100 wide and halves each pass, so the loop runs at most 14 times (100
        // / 2^14 ≈ 0.006 ≤ 0.01).
        while (Math.abs(lS - lE) > 0.01f) {
            float t = lS + (lE - lS) / 2f;
            int testInt = fromJchDefault(t, mC, mH).toDefaultArgb();
            float m = CamColorMath.luminanceOf(testInt);
            float eTm = Math.abs(mL - m);

            if (eTm < 0.2f) {
                // Reusing the round-tripped lightness and chroma with the requested hue means the
                // distance below measures only the hue shift introduced by the ARGB conversion.
                Cam16Color fromInt = fromInt(testInt);
                Cam16Color fromJch = fromJchDefault(
                    fromInt.getLightness(),
                    fromInt.getChroma(),
                    mH
                );
                float dtt = fromInt.distance(fromJch);
                // Each later acceptance replaces the earlier one whether or not its errors are
                // smaller.
                if (dtt <= 1f) {
                    ansArgb = fromInt;
                    eT = eTm;
                    sT = dtt;
                }
            }
            // Stops early only on an exact match in both luminance and hue; eT and sT stay at 1000
            // until a candidate is accepted.
            if (eT == 0 && sT == 0) {
                break;
            }
            // Raises the lower bound when the candidate is too dark, which steers toward mL as
            // long as luminance rises with J.
            if (m < mL) {
                lS = t;
            } else {
                lE = t;
            }
        }
        return ansArgb;
    }

    public static int solveArgbDefault(float mH, float mC, float mL) {
        return solveArgb(mH, mC, mL, Cam16Appearance.DEFAULT);
    }

    /**
     * Finds an ARGB with hue mH, luminance mL and the largest chroma up to mC for which
     * fromLuminance succeeds, bisecting chroma in [0, mC] until the bracket is narrower than 0.4.
     * The search uses the default appearance; viewing is applied only in the final toArgb.
     */
    public static int solveArgb(float mH, float mC, float mL, Cam16Appearance viewing) {
        // Chroma below 1, or a luminance that rounds to 0 or below or to 100 or above, skips the
        // search and returns a gray of luminance mL; e.g. mL 99.6 rounds to 100.
        if (mC < 1.0 || Math.round(mL) <= 0.0 || Math.round(mL) >= 100.0) {
            return CamColorMath.grayFromLuminance(mL);
        }
        // Clamps hue into [0, 360]; 360 is kept rather than wrapped to 0.
        mH = mH < 0.0f ? 0.0f : Math.min(360.0f, mH);
        Cam16Color ansCam = null;
        float high = mC;
        float low = 0.0f;
        boolean isFirstLoop = true;
        float delta = high - low;
        // e.g. mC 10 with every test failing tries 10, 5, 2.5, 1.25, 0.625 and 0.3125, and the
        // bracket width of 0.3125 then ends the loop.
        while (Math.abs(delta) >= 0.4f) {
            Cam16Color possibleAnsCam = fromLuminance(mH, mC, mL);
            // The first pass tries the full requested chroma and returns at once on success;
            // otherwise it moves to mC / 2 without updating delta, which still holds the full
            // width.
            if (isFirstLoop) {
                if (possibleAnsCam != null) {
                    return possibleAnsCam.toArgb(viewing);
                }
                isFirstLoop = false;
                mC = low + (high - low) / 2f;
                continue;
            }
            // No match means this chroma is too high, so it becomes the upper bound; a match is
            // kept and raises the lower bound.
            if (possibleAnsCam == null) {
                high = mC;
            } else {
                ansCam = possibleAnsCam;
                low = mC;
            }
            mC = low + (high - low) / 2f;
            delta = high - low;
        }
        // Falls back to gray when no chroma in the bracket produced a match.
        if (ansCam == null) {
            return CamColorMath.grayFromLuminance(mL);
        } else {
            return ansCam.toArgb(viewing);
        }
    }

    public float getHue() {
        return hue;
    }

    public float getChroma() {
        return chroma;
    }

    public float getLightness() {
        return lightness;
    }

    public float getJstar() {
        return jstar;
    }

    public float getAstar() {
        return astar;
    }

    public float getBstar() {
        return bstar;
    }
}
