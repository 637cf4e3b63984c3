/*
 * Mutable holder for integer hue, saturation and brightness values plus an RGB array, with no
 * conversion between them.
 */
package unnamed;

public class HsbColor {
    public int hue;
    public int[] rgb;
    public int saturation;
    public int brightness;

    public int getHue() {
        return this.hue;
    }

    public int getSaturation() {
        return this.saturation;
    }

    public int getBrightness() {
        return this.brightness;
    }

    /**
     * Replaces a null array, or one shorter than three, with {0, 0, 0} on read, so indices 0 to 2
     * are valid on the result. The rgb array has no setter and changes otherwise only through the
     * public field.
     */
    public int[] getRgb() {
        int[] iArr = this.rgb;
        if (iArr == null || iArr.length < 3) {
            this.rgb = new int[]{0, 0, 0};
        }
        return this.rgb;
    }

    public void setHue(int i) {
        this.hue = i;
    }

    public void setSaturation(int i) {
        this.saturation = i;
    }

    public void setBrightness(int i) {
        this.brightness = i;
    }
}
