/*
 * Blends two packed ARGB colors for property animations. Red, green and blue are mixed in
 * linearized gamma space, while alpha is mixed linearly. One shared instance is exposed.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ArgbColorEvaluator implements TypeEvaluator {

    public static final ArgbColorEvaluator instance = new ArgbColorEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        // Each channel is unpacked by shifting and masking to 0..255, then scaled to 0..1. Color
        // channels are raised to the power 2.2 to approximate linear light, while alpha stays
        // linear.
        float startAcc = ((float) (startInt >> 24 & 0xff)) / 255.0f;
        float startR = (float) Math.pow(((float) (startInt >> 16 & 0xff)) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((float) (startInt >> 8 & 0xff)) / 255.0f, 2.2d);
        float startB = (float) Math.pow(((float) (startInt & 0xff)) / 255.0f, 2.2d);

        int endInt = (Integer) endValue;
        float endAcc = ((float) (endInt >> 24 & 0xff)) / 255.0f;
        float endR = (float) Math.pow(((float) (endInt >> 16 & 0xff)) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((float) (endInt >> 8 & 0xff)) / 255.0f, 2.2d);
        float endB = (float) Math.pow(((float) (endInt & 0xff)) / 255.0f, 2.2d);


        // The mix is linear in linear space, then the 1/2.2 power returns it to gamma space. For
        // example, black to white at fraction 0.5 gives 0.5^(1/2.2) ≈ 0.73, so the channel is
        // about 186 rather than 128.
        float fractionR = ((float) Math.pow(startR + (endR - startR) * fraction, 0.45454545454545453d)) * 255.0f;
        float fractionG = ((float) Math.pow(startG + (endG - startG) * fraction, 0.45454545454545453d)) * 255.0f;
        float fractionB = ((float) Math.pow(startB + (endB - startB) * fraction, 0.45454545454545453d)) * 255.0f;
        // Each channel is rounded and repacked as ARGB, and the int is returned boxed as an
        // Integer.
        return (Math.round((startAcc + ((endAcc - startAcc) * fraction)) * 255.0f) << 24) | (Math.round(fractionR) << 16) | (Math.round(fractionG) << 8) | Math.round(fractionB);
    }

    public static ArgbColorEvaluator getInstance() {
        return instance;
    }
}
