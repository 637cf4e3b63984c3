package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Glide bitmap transformation identified by its blur radius and sampling.
 */
public class BlurTransformation implements Transformation<Bitmap> {

	public final int radius;
	public final int sampling;

	/**
	 * An image transformation that blurs images using the default radius and sampling.
	 */
	public BlurTransformation() {
		// Defaults to radius 25 and sampling 1.
		this(25, 1);
	}

	/**
	 * An image transformation that blurs images using the specified radius and the default sampling.
	 *
	 * @param radius the radius of the blur
	 */
	public BlurTransformation(int radius) {
		this(radius, 1);
	}

	/**
	 * An image transformation that blurs images using the specified radius at the specified sampling.
	 *
	 * @param radius   the radius of the blur
	 * @param sampling the degree of sampling.
	 */
	public BlurTransformation(int radius, int sampling) {
		this.radius = radius;
		this.sampling = sampling;
	}

	@Override
	public boolean equals(Object o) {
		// Glide compares transformations with equals and hashCode when keying cached results, so
		// both must use radius and sampling.
		if (o instanceof BlurTransformation) {
			final BlurTransformation transformation = (BlurTransformation) o;
			return transformation.radius == radius && transformation.sampling == sampling;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Radius 25 with sampling 1 adds 25010 to the base.
		return 1612899791 + radius * 1000 + sampling * 10;
	}

	@Override
	public String toString() {
		return "BlurTransformation" + "(mRadius=" + radius + ", mSampling=" + sampling + ")";
	}
}
