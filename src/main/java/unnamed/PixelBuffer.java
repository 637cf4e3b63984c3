/*
 * Frame holding an int pixel array with its width, height and stride. The array reference passed
 * in is stored and returned as is.
 */
package unnamed;

public final class PixelBuffer extends MediaFrameBase {
    public final int width;
    public final int height;
    public final int[] pixels;
    public final int stride;

    public PixelBuffer(int width, int height, int[] data, int stride) {
        super();
        this.width = width;
        this.height = height;
        this.pixels = data;
        this.stride = stride;
    }

    public final int getStride() {
        return this.stride;
    }

    public final int[] getPixels() {
        return this.pixels;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }
}
