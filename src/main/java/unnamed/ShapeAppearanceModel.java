package unnamed;

import com.google.android.material.R;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

/**
 * Represents selected shape theming for all four corners (size, type) and edges (type).
 */
public class ShapeAppearanceModel {
    public static final ScaleCalculator defaultCornerSize = new RelativeCornerSize(0.5f);
    public CornerTreatment topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner;
    public ScaleCalculator topLeftCornerSize;
    public ScaleCalculator topRightCornerSize;
    public ScaleCalculator bottomRightCornerSize;
    public ScaleCalculator bottomLeftCornerSize;
    public EdgeTreatment topEdge, rightEdge, bottomEdge, leftEdge;

    /** All the corners and edges are the default treatments with zero corner sizes. */
    public ShapeAppearanceModel() {
        topLeftCorner = DrawableHelper.createDefault();
        topRightCorner = DrawableHelper.createDefault();
        bottomRightCorner = DrawableHelper.createDefault();
        bottomLeftCorner = DrawableHelper.createDefault();

        topLeftCornerSize = new FixedCornerRadius(0);
        topRightCornerSize = new FixedCornerRadius(0);
        bottomRightCornerSize = new FixedCornerRadius(0);
        bottomLeftCornerSize = new FixedCornerRadius(0);

        topEdge = DrawableHelper.createDefaultEdge();
        rightEdge = DrawableHelper.createDefaultEdge();
        bottomEdge = DrawableHelper.createDefaultEdge();
        leftEdge = DrawableHelper.createDefaultEdge();
    }

    private ShapeAppearanceModel(Builder builder) {
        topLeftCorner = Builder.getTopLeftCorner(builder);
        topRightCorner = Builder.getTopRightCorner(builder);
        bottomRightCorner = Builder.getBottomRightCorner(builder);
        bottomLeftCorner = Builder.getBottomLeftCorner(builder);

        topLeftCornerSize = Builder.getTopLeftCornerSize(builder);
        topRightCornerSize = Builder.getTopRightCornerSize(builder);
        bottomRightCornerSize = Builder.getBottomRightCornerSize(builder);
        bottomLeftCornerSize = Builder.getBottomLeftCornerSize(builder);

        topEdge = Builder.getTopEdge(builder);
        rightEdge = Builder.getRightEdge(builder);
        bottomEdge = Builder.getBottomEdge(builder);
        leftEdge = Builder.getLeftEdge(builder);
    }

    /** Creates a new {@link Builder}. */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a new {@link Builder} from the given style resources with a default corner size of zero.
     */
    public static Builder builderWithDefaults(Context context, int shapeOverlayResId, int defaultShapeResId) {
        return builderWithCornerSize(context, shapeOverlayResId, defaultShapeResId, 0);
    }

    /**
     * Creates a new {@link Builder} with a default corner {@code defaultCornerSize}.
     *
     * @see #builderWithDefaults(Context, int, int)
     */
    public static Builder builderWithCornerSize(Context context, int shapeOverlayResId,
            int defaultShapeResId, int defaultCornerSize) {
        return builderFromStyle(
                context,
                shapeOverlayResId,
                defaultShapeResId,
                new FixedCornerRadius(defaultCornerSize));
    }

    public static Builder builderFromStyle(Context context, int shapeOverlayResId, int defaultShapeResId,
            ScaleCalculator defaultCornerSize) {
        int shapeAppearanceStyleId = shapeOverlayResId;
        // When a second style is given, the first one becomes the theme and the second one is read.
        if (defaultShapeResId != 0) {
            context = new ContextThemeWrapper(context, shapeOverlayResId);
            shapeAppearanceStyleId = defaultShapeResId;
        }

        int[] attrs = R.styleable.ShapeAppearance;
        TypedArray a = context.obtainStyledAttributes(shapeAppearanceStyleId, attrs);
        try {
            int defaultCornerFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            int cornerFamilyTopLeft =
                    a.getInt(
                            R.styleable.ShapeAppearance_cornerFamilyTopLeft,
                            defaultCornerFamily);
            int cornerFamilyTopRight =
                    a.getInt(
                            R.styleable.ShapeAppearance_cornerFamilyTopRight,
                            defaultCornerFamily);
            int cornerFamilyBottomRight =
                    a.getInt(
                            R.styleable.ShapeAppearance_cornerFamilyBottomRight,
                            defaultCornerFamily);
            int cornerFamilyBottomLeft =
                    a.getInt(
                            R.styleable.ShapeAppearance_cornerFamilyBottomLeft,
                            defaultCornerFamily);

            ScaleCalculator defaultCornerSizeD =
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            ScaleCalculator cornerSizeTopLeft =
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopLeft, defaultCornerSizeD);
            ScaleCalculator cornerSizeTopRight =
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopRight, defaultCornerSizeD);
            ScaleCalculator cornerSizeBottomRight =
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomRight, defaultCornerSizeD);
            ScaleCalculator cornerSizeBottomLeft =
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomLeft, defaultCornerSizeD);

            return new Builder()
                    .setTopLeftCorner(cornerFamilyTopLeft, cornerSizeTopLeft)
                    .setTopRightCorner(cornerFamilyTopRight, cornerSizeTopRight)
                    .setBottomRightCorner(cornerFamilyBottomRight, cornerSizeBottomRight)
                    .setBottomLeftCorner(cornerFamilyBottomLeft, cornerSizeBottomLeft);
        } finally {
            a.recycle();
        }
    }

    /**
     * Creates a new {@link Builder} from the attributes of a View with a default corner size of zero.
     */
    public static Builder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        return builderFromAttributesWithSize(context, attrs, defStyleAttr, defStyleRes, 0);
    }

    /**
     * Creates a new {@link Builder} from the attributes of a View with a default corner {@code
     * defaultCornerSize}.
     *
     * @see #builderFromAttributes(Context, AttributeSet, int, int)
     */
    public static Builder builderFromAttributesWithSize(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes, int defaultCornerSize) {
        return builderFromAttributesInternal(
                context,
                attrs,
                defStyleAttr,
                defStyleRes,
                new FixedCornerRadius(defaultCornerSize));
    }

    public static Builder builderFromAttributesInternal(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes, ScaleCalculator defaultCornerSize) {
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);

        int shapeAppearanceResId =
                a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId =
                a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        a.recycle();
        return builderFromStyle(
                context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    public static ScaleCalculator getCornerSize(
            TypedArray a, int index, ScaleCalculator defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return new FixedCornerRadius(
                    TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        }
        return defaultValue;
    }

    /**
     * Returns whether this {@link ShapeAppearanceModel} describes a rounded rectangle returning
     * {@code true} if it does or {@code false} if not.
     *
     * <p>For a rounded rectangle all edges returned from {@link #getTopEdge()}, {@link #getRightEdge()},
     * etc are plain {@link EdgeTreatment} and all four corners {@link #getTopLeftCorner()}, {@link
     * #getTopRightCorner()}, etc are all {@link RoundedCornerTreatment} with all the same radius.
     *
     * @param bounds The bounds of the shape to test the corner sizes against.
     */
    public boolean isRoundRect(RectF bounds) {
        boolean hasDefaultEdges =
                leftEdge.getClass().equals(EdgeTreatment.class)
                        && rightEdge.getClass().equals(EdgeTreatment.class)
                        && topEdge.getClass().equals(EdgeTreatment.class)
                        && bottomEdge.getClass().equals(EdgeTreatment.class);

        float radiusTopLeft = topLeftCornerSize.computeScale(bounds);
        boolean hasSameCornerSizes =
                topRightCornerSize.computeScale(bounds) == radiusTopLeft
                        && bottomLeftCornerSize.computeScale(bounds) == radiusTopLeft
                        && bottomRightCornerSize.computeScale(bounds) == radiusTopLeft;

        boolean hasRoundedCorners =
                (topRightCorner instanceof RoundedCornerTreatment)
                        && (topLeftCorner instanceof RoundedCornerTreatment)
                        && (bottomRightCorner instanceof RoundedCornerTreatment)
                        && (bottomLeftCorner instanceof RoundedCornerTreatment);

        return hasDefaultEdges && hasSameCornerSizes && hasRoundedCorners;
    }

    /** Returns a copy with every corner size passed through {@code modifier}. */
    public ShapeAppearanceModel withModifiedCornerSizes(CornerSizeModifier modifier) {
        return toBuilder()
                .setTopLeftCornerSize(modifier.apply(getTopLeftCornerSize()))
                .setTopRightCornerSize(modifier.apply(getTopRightCornerSize()))
                .setBottomLeftCornerSizeObject(modifier.apply(getBottomLeftCornerSize()))
                .setBottomRightCornerSizeObject(modifier.apply(getBottomRightCornerSize()))
                .build();
    }

    public ScaleCalculator getBottomLeftCornerSize() {
        return bottomLeftCornerSize;
    }

    public CornerTreatment getBottomLeftCorner() {
        return bottomLeftCorner;
    }

    public ScaleCalculator getBottomRightCornerSize() {
        return bottomRightCornerSize;
    }

    public CornerTreatment getBottomRightCorner() {
        return bottomRightCorner;
    }

    public ScaleCalculator getTopRightCornerSize() {
        return topRightCornerSize;
    }

    public CornerTreatment getTopRightCorner() {
        return topRightCorner;
    }

    public ScaleCalculator getTopLeftCornerSize() {
        return topLeftCornerSize;
    }

    public CornerTreatment getTopLeftCorner() {
        return topLeftCorner;
    }

    public EdgeTreatment getLeftEdge() {
        return leftEdge;
    }

    public EdgeTreatment getRightEdge() {
        return rightEdge;
    }

    public EdgeTreatment getBottomEdge() {
        return bottomEdge;
    }

    public EdgeTreatment getTopEdge() {
        return topEdge;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Returns an instance of {@link ShapeAppearanceModel} with all the corners set to a
     * uniform size {@code cornerSize} px.
     */
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    /** Returns an instance of {@link ShapeAppearanceModel} with all corners set to the same size. */
    public ShapeAppearanceModel withCornerSizeObject(ScaleCalculator cornerSize) {
        return toBuilder().setAllCornerSizesObject(cornerSize).build();
    }

    /** Maps a corner size to another one. */
    public interface CornerSizeModifier {
        /**
         * Returns the corner size that replaces {@code cornerSize}.
         */
        ScaleCalculator apply(ScaleCalculator cornerSize);
    }

    /**
     * A convenience class to help construct and customize {@link ShapeAppearanceModel}. When {@link #build}
     * is called, an instance is returned with the current property values of the {@link
     * Builder}.
     */
    public static final class Builder {

        public CornerTreatment topLeftCorner = DrawableHelper.createDefault();
        public CornerTreatment topRightCorner = DrawableHelper.createDefault();
        public CornerTreatment bottomRightCorner = DrawableHelper.createDefault();
        public CornerTreatment bottomLeftCorner = DrawableHelper.createDefault();
        public ScaleCalculator topLeftCornerSize = new FixedCornerRadius(0);
        public ScaleCalculator topRightCornerSize = new FixedCornerRadius(0);
        public ScaleCalculator bottomRightCornerSize = new FixedCornerRadius(0);
        public ScaleCalculator bottomLeftCornerSize = new FixedCornerRadius(0);
        public EdgeTreatment topEdge = DrawableHelper.createDefaultEdge();
        public EdgeTreatment rightEdge = DrawableHelper.createDefaultEdge();
        public EdgeTreatment bottomEdge = DrawableHelper.createDefaultEdge();
        public EdgeTreatment leftEdge = DrawableHelper.createDefaultEdge();

        /**
         * Creates a new {@link Builder} with default corners and edges.
         */
        public Builder() {
        }

        /**
         * Creates a new {@link Builder} with all the properties of the provided {@link
         * ShapeAppearanceModel}.
         */
        public Builder(ShapeAppearanceModel other) {
            this.topLeftCorner = other.topLeftCorner;
            this.topRightCorner = other.topRightCorner;
            this.bottomRightCorner = other.bottomRightCorner;
            this.bottomLeftCorner = other.bottomLeftCorner;
            this.topLeftCornerSize = other.topLeftCornerSize;
            this.topRightCornerSize = other.topRightCornerSize;
            this.bottomRightCornerSize = other.bottomRightCornerSize;
            this.bottomLeftCornerSize = other.bottomLeftCornerSize;
            this.topEdge = other.topEdge;
            this.rightEdge = other.rightEdge;
            this.bottomEdge = other.bottomEdge;
            this.leftEdge = other.leftEdge;
        }

        public static CornerTreatment getTopLeftCorner(Builder builder) {
            return builder.topLeftCorner;
        }

        public static EdgeTreatment getRightEdge(Builder builder) {
            return builder.rightEdge;
        }

        public static EdgeTreatment getBottomEdge(Builder builder) {
            return builder.bottomEdge;
        }

        public static EdgeTreatment getLeftEdge(Builder builder) {
            return builder.leftEdge;
        }

        public static CornerTreatment getTopRightCorner(Builder builder) {
            return builder.topRightCorner;
        }

        public static CornerTreatment getBottomRightCorner(Builder builder) {
            return builder.bottomRightCorner;
        }

        public static CornerTreatment getBottomLeftCorner(Builder builder) {
            return builder.bottomLeftCorner;
        }

        public static ScaleCalculator getTopLeftCornerSize(Builder builder) {
            return builder.topLeftCornerSize;
        }

        public static ScaleCalculator getTopRightCornerSize(Builder builder) {
            return builder.topRightCornerSize;
        }

        public static ScaleCalculator getBottomRightCornerSize(Builder builder) {
            return builder.bottomRightCornerSize;
        }

        public static ScaleCalculator getBottomLeftCornerSize(Builder builder) {
            return builder.bottomLeftCornerSize;
        }

        public static EdgeTreatment getTopEdge(Builder builder) {
            return builder.topEdge;
        }

        /** Returns a {@link ShapeAppearanceModel} instance. */
        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }

        /**
         * Sets the corner family and {@code size} of the top left corner.
         */
        public Builder setTopLeftCorner(int cornerFamily, ScaleCalculator cornerSize) {
            return setTopLeftCornerTreatment(DrawableHelper.createByType(cornerFamily))
                    .setTopLeftCornerSize(cornerSize);
        }

        /**
         * Sets the {@link CornerTreatment} of the top left corner; a treatment with a known radius
         * also sets the corner size to that radius.
         */
        public Builder setTopLeftCornerTreatment(CornerTreatment cornerTreatment) {
            this.topLeftCorner = cornerTreatment;
            float size = cornerTreatmentSize(cornerTreatment);
            if (size != -1) {
                setTopLeftCornerSize(size);
            }
            return this;
        }

        /**
         * Sets the corner family and {@code size} of the top right corner.
         *
         * <p>See {@link #setTopLeftCorner(int, ScaleCalculator)} for more information.
         */
        public Builder setTopRightCorner(int cornerFamily, ScaleCalculator cornerSize) {
            return setTopRightCornerTreatment(DrawableHelper.createByType(cornerFamily))
                    .setTopRightCornerSize(cornerSize);
        }

        /**
         * Sets the {@link CornerTreatment} of the top right corner.
         *
         * <p>See {@link #setTopLeftCornerTreatment(CornerTreatment)} for more information.
         */
        public Builder setTopRightCornerTreatment(CornerTreatment cornerTreatment) {
            this.topRightCorner = cornerTreatment;
            float size = cornerTreatmentSize(cornerTreatment);
            if (size != -1) {
                setTopRightCornerSize(size);
            }
            return this;
        }

        /** Sets all four corner sizes using the same value (in px). */
        public Builder setAllCornerSizes(float cornerSize) {
            return setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }

        /** Sets all four corner sizes using the same {@link ScaleCalculator}. */
        public Builder setAllCornerSizesObject(ScaleCalculator cornerSize) {
            return setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSizeObject(cornerSize)
                    .setBottomLeftCornerSizeObject(cornerSize);
        }

        /**
         * Sets all four corners as created by {@link DrawableHelper#createByType} with the same corner
         * size (in px).
         *
         * @see #setTopLeftCorner(int, ScaleCalculator)
         */
        public Builder setAllCorners(int cornerFamily, float cornerSize) {
            return setAllCornerTreatments(DrawableHelper.createByType(cornerFamily))
                    .setAllCornerSizes(cornerSize);
        }

        /**
         * Sets all four corner treatments using the same {@link CornerTreatment}.
         *
         * <p>See {@link #setTopLeftCornerTreatment(CornerTreatment)} for more information.
         *
         * @see #setAllCornerSizes(float)
         */
        public Builder setAllCornerTreatments(CornerTreatment cornerTreatment) {
            return setTopLeftCornerTreatment(cornerTreatment)
                    .setTopRightCornerTreatment(cornerTreatment)
                    .setBottomRightCornerTreatment(cornerTreatment)
                    .setBottomLeftCornerTreatment(cornerTreatment);
        }

        /** Sets the {@link EdgeTreatment} of the bottom edge. */
        public Builder setBottomEdge(EdgeTreatment bottomEdge) {
            this.bottomEdge = bottomEdge;
            return this;
        }

        /**
         * Sets the corner family and {@code size} of the bottom left corner.
         *
         * <p>See {@link #setTopLeftCorner(int, ScaleCalculator)} for more information.
         */
        public Builder setBottomLeftCorner(int cornerFamily, ScaleCalculator bottomLeftCornerSize) {
            return setBottomLeftCornerTreatment(DrawableHelper.createByType(cornerFamily))
                    .setBottomLeftCornerSizeObject(bottomLeftCornerSize);
        }

        /** Sets the {@link CornerTreatment} of the bottom left corner. */
        public Builder setBottomLeftCornerTreatment(CornerTreatment cornerTreatment) {
            this.bottomLeftCorner = cornerTreatment;
            float size = cornerTreatmentSize(cornerTreatment);
            if (size != -1) {
                setBottomLeftCornerSize(size);
            }
            return this;
        }

        /**
         * Sets {@code bottomLeftCornerSize} (in px) of the bottom left corner as a {@link FixedCornerRadius}.
         */
        public Builder setBottomLeftCornerSize(float bottomLeftCornerSize) {
            this.bottomLeftCornerSize = new FixedCornerRadius(bottomLeftCornerSize);
            return this;
        }

        /** Sets {@code bottomLeftCornerSize} of the bottom left corner. */
        public Builder setBottomLeftCornerSizeObject(ScaleCalculator bottomLeftCornerSize) {
            this.bottomLeftCornerSize = bottomLeftCornerSize;
            return this;
        }

        /**
         * Sets the corner family and {@code size} of the bottom right corner.
         *
         * <p>See {@link #setTopLeftCorner(int, ScaleCalculator)} for more information.
         */
        public Builder setBottomRightCorner(int cornerFamily, ScaleCalculator bottomRightCornerSize) {
            return setBottomRightCornerTreatment(DrawableHelper.createByType(cornerFamily))
                    .setBottomRightCornerSizeObject(bottomRightCornerSize);
        }

        /** Sets the {@link CornerTreatment} of the bottom right corner */
        public Builder setBottomRightCornerTreatment(CornerTreatment cornerTreatment) {
            this.bottomRightCorner = cornerTreatment;
            float size = cornerTreatmentSize(cornerTreatment);
            if (size != -1) {
                setBottomRightCornerSize(size);
            }
            return this;
        }

        /** Sets the {@code size} (in px) of the bottom right corner. */
        public Builder setBottomRightCornerSize(float bottomRightCornerSize) {
            this.bottomRightCornerSize = new FixedCornerRadius(bottomRightCornerSize);
            return this;
        }

        /** Sets the {@link ScaleCalculator} of the corner by bottom right. */
        public Builder setBottomRightCornerSizeObject( ScaleCalculator bottomRightCornerSize) {
            this.bottomRightCornerSize = bottomRightCornerSize;
            return this;
        }

        /** Sets the {@link EdgeTreatment} of the top edge. */
        public Builder setTopEdge(EdgeTreatment topEdge) {
            this.topEdge = topEdge;
            return this;
        }

        /**
         * Sets the {@code size} (in px) of the top left corner.
         */
        public Builder setTopLeftCornerSize(float topLeftCornerSize) {
            this.topLeftCornerSize = new FixedCornerRadius(topLeftCornerSize);
            return this;
        }

        public Builder setTopLeftCornerSize(ScaleCalculator topLeftCornerSize) {
            this.topLeftCornerSize = topLeftCornerSize;
            return this;
        }

        /**
         * Sets the {@code size} of the corner by top right in px.
         *
         * <p>See {@link #setTopLeftCornerSize(float)} for more information.
         */
        public Builder setTopRightCornerSize(float topRightCornerSize) {
            this.topRightCornerSize = new FixedCornerRadius(topRightCornerSize);
            return this;
        }

        /** Sets the {@link ScaleCalculator} of the corner by top right. */
        public Builder setTopRightCornerSize( ScaleCalculator topRightCornerSize) {
            this.topRightCornerSize = topRightCornerSize;
            return this;
        }

        // Radius of a rounded or cut corner treatment, -1 for any other treatment
        public static float cornerTreatmentSize(CornerTreatment cornerTreatment) {
            if (cornerTreatment instanceof RoundedCornerTreatment) {
                return ((RoundedCornerTreatment) cornerTreatment).radius;
            }
            if (cornerTreatment instanceof CutCornerTreatment) {
                return ((CutCornerTreatment) cornerTreatment).radius;
            }
            return -1;
        }
    }
}
