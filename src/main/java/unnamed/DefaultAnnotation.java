/*
 * Provides a single MethodMarker annotation object that can be put in front of an annotation
 * array, with equality matching any MethodMarker.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class DefaultAnnotation implements MethodMarker {
    public static final MethodMarker INSTANCE = new DefaultAnnotation();

    public static Annotation[] prependAnnotation(Annotation[] ann) {
        if (RetrofitUtils.isAnnotationPresent(ann, MethodMarker.class)) {
            return ann;
        }

        // The new array has INSTANCE at index 0 and the originals shifted by one: two annotations
        // give a three-element array.
        Annotation[] app = new Annotation[ann.length + 1];
        app[0] = INSTANCE;
        System.arraycopy(ann, 0, app, 1, ann.length);

        return app;
    }

    @Override public Class<? extends Annotation> annotationType() {
        return MethodMarker.class;
    }

    @Override public boolean equals(Object obj) {
        return obj instanceof MethodMarker;
    }

    @Override public int hashCode() {
        return 0;
    }

    @Override public String toString() {
        return "@" + MethodMarker.class.getName() + "()";
    }
}
