/*
 * A static helper that builds an ObjectAnimator moving a target's PointF property along a Path;
 * the private constructor blocks instances.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PathAnimators {
    private PathAnimators(){

    }
    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path){
        return ObjectAnimator.ofObject(target,property, null,path);
    }
}
