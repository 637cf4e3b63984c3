/*
 * Declares one no-argument method that produces an untyped Object.
 */
package unnamed;

public interface Factory {
	Object create();
}
