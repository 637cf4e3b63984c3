package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide bitmap transformation identified by its blur radius and sampling.
 */
public class BlurTransformation extends BitmapTransformation {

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

	/**
	 * Draws the image scaled down by sampling, then blurs it with a box of the given radius, once
	 * across and once down.
	 */
	@Override
	protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
		int width = Math.max(1, toTransform.getWidth() / sampling);
		int height = Math.max(1, toTransform.getHeight() / sampling);
		Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.scale(1f / sampling, 1f / sampling);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(toTransform, 0, 0, paint);
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] buffer = new int[pixels.length];
		boxBlur(pixels, buffer, width, height, 1, width);
		boxBlur(buffer, pixels, height, width, width, 1);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Averages each pixel with its neighbours up to radius away along one direction: lines of
	 * length len, step apart, lineStep between lines.
	 */
	private void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0;
				int r = 0;
				int g = 0;
				int b = 0;
				int count = 0;
				for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
					int p = in[base + k * step];
					a += p >>> 24;
					r += (p >> 16) & 0xFF;
					g += (p >> 8) & 0xFF;
					b += p & 0xFF;
					count++;
				}
				out[base + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
			}
		}
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		messageDigest.update(toString().getBytes(StandardCharsets.UTF_8));
	}
}
