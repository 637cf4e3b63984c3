/*
 * Contract for mapping an input value to an interpolated one, with a duration and a reversed flag.
 */
package unnamed;

public interface AnimationInterpolator {

    float getInterpolation(float input);

    float getDuration();

    boolean isReversed();
}
