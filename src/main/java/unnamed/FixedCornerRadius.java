/*
 * Gives a ScaleCalculator result that ignores the rect and returns the constructor's radius. Two
 * instances are equal when their radii match by ==, and the hash is built from the boxed radius.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * Corner radius that stays the same regardless of the destination rect.
 */
public final class FixedCornerRadius implements ScaleCalculator {

	public final float radius;

	public FixedCornerRadius(float radius) {
		this.radius = radius;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof FixedCornerRadius)) {
			return false;
		} else {
			FixedCornerRadius that = (FixedCornerRadius) o;
			return this.radius == that.radius;
		}
	}

	@Override
	public int hashCode() {
		Object[] hashable = new Object[] {Float.valueOf(radius)};
		return Arrays.hashCode(hashable);
	}

	@Override
	public float computeScale(RectF dest) {
		return radius;
	}
}
