/*
 * Blends two packed ARGB colours for Android property animations in gamma space rather than
 * straight on the stored bytes. Each colour channel is scaled to 0..1 and raised to 2.2, mixed
 * linearly by fraction, then raised to 1/2.2 and scaled back to 0..255. Alpha is mixed linearly
 * without the curve.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ArgbGammaEvaluator implements TypeEvaluator<Integer> {
    /**
     * The evaluator holds no fields, so this one shared instance serves every animation and
     * getInstance returns it.
     */
    public static final ArgbGammaEvaluator INSTANCE = new ArgbGammaEvaluator();

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        float startAlpha = ((float) ((startValue >> 24) & 255)) / 255.0f;
        float startRed = (float) Math.pow(((float) ((startValue >> 16) & 255)) / 255.0f, 2.2d);
        float startGreenRaw = ((float) ((startValue >> 8) & 255)) / 255.0f;
        float startGreen = (float) Math.pow(startGreenRaw, 2.2d);
        float startBlue = (float) Math.pow(((float) (startValue & 255)) / 255.0f, 2.2d);
        float endAlpha = ((float) ((endValue >> 24) & 255)) / 255.0f;
        float endRed = (float) Math.pow(((float) ((endValue >> 16) & 255)) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow(((float) ((endValue >> 8) & 255)) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow(((float) (endValue & 255)) / 255.0f, 2.2d);
        // Example: black to white at fraction 0.5 mixes red to 0.5, and 0.5^(1/2.2) ≈ 0.7297,
        // times 255 gives 186, not 128.
        float red = ((float) Math.pow(startRed + ((endRed - startRed) * fraction), 0.45454545454545453d)) * 255.0f;
        return Integer.valueOf((Math.round((startAlpha + ((endAlpha - startAlpha) * fraction)) * 255.0f) << 24) | (Math.round(red) << 16) | (Math.round(((float) Math.pow(startGreen + ((endGreen - startGreen) * fraction), 0.45454545454545453d)) * 255.0f) << 8) | Math.round(((float) Math.pow(startBlue + (fraction * (endBlue - startBlue)), 0.45454545454545453d)) * 255.0f));
    }

    public static ArgbGammaEvaluator getInstance() {
        return INSTANCE;
    }
}
