/*
 * Wraps one boolean set at construction; the field is final, so it never changes afterwards.
 */
package unnamed;

public class CameraStateHolder {

	public final boolean enabled;

	public CameraStateHolder(boolean enabled) {
		this.enabled = enabled;
	}

}
