/*
 * A drawable that wraps a MaterialShapeDrawable and forwards bounds, state, shape, tint, alpha and
 * colour filter to it. It draws the shape only while RippleUtils.shouldDrawRippleCompat reports
 * the state as pressed. The inner drawable and the pressed flag live together in DrawableState,
 * which serves as the ConstantState. newDrawable and mutate each build a copy of that state, so
 * the new drawable does not share the inner drawable with its source.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public class MaterialShapeWrapperDrawable extends Drawable implements Shapeable {

    /**
     * Replaced as a whole by mutate; every delegating method reads the inner drawable through this
     * field.
     */
    public DrawableState state;

    @Override
    public MaterialShapeWrapperDrawable mutate() {
        // The copied inner drawable comes fresh from its constant state with default bounds and
        // state, so both are copied over from this drawable.
        state = new DrawableState(state);
        // Mutating the inner copy keeps its later changes from reaching drawables that share its
        // constant state.
        state.shapeDrawable.mutate();
        state.shapeDrawable.setBounds(getBounds());
        state.shapeDrawable.setState(getState());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // draw nothing when not pressed
        if(state.pressed) {
            state.shapeDrawable.draw(canvas);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.state.shapeDrawable.setBounds(bounds);
    }

    @Override
    public boolean onStateChange(int[] state) {
        boolean invalidate = super.onStateChange(state);
        // The inner setState call comes first so it still runs when invalidate is already true.
        invalidate = this.state.shapeDrawable.setState(state) || invalidate;
        // check if the pressed state has changed in order to determine if we should invalidate
        final boolean newPressed = RippleUtils.shouldDrawRippleCompat(state);
        // Example: a press turns pressed to true and returns true, so the view redraws and the
        // shape appears; releasing hides it the same way.
        if (this.state.pressed != newPressed) {
            this.state.pressed = newPressed;
            invalidate = true;
        }

        return invalidate;
    }

    /**
     * Constructor
     * @param shapeAppearanceModel Shape appearance model
     */
    public MaterialShapeWrapperDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        this(new DrawableState(new MaterialShapeDrawable(shapeAppearanceModel)));
    }

    private MaterialShapeWrapperDrawable(DrawableState state) {
        super();
        this.state = state;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public int getOpacity() {
        // Reports the inner drawable's opacity even while nothing is drawn.
        return this.state.shapeDrawable.getOpacity();
    }

    @Override
    public boolean isStateful() {
        // Views push state changes only to stateful drawables, and the pressed tracking in
        // onStateChange depends on them.
        return true;
    }

    @Override
    public void setAlpha(int i) {
        this.state.shapeDrawable.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.state.shapeDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel appearanceModel) {
        this.state.shapeDrawable.setShapeAppearanceModel(appearanceModel);
    }

    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return this.state.shapeDrawable.getShapeAppearanceModel();
    }

    @Override
    public void setTint(int tintColor) {
        this.state.shapeDrawable.setTint(tintColor);
    }

    @Override
    public void setTintList(ColorStateList tintList) {
        this.state.shapeDrawable.setTintList(tintList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.state.shapeDrawable.setTintMode(tintMode);
    }

    public static final class DrawableState extends ConstantState {
        public MaterialShapeDrawable shapeDrawable;
        public boolean pressed;
        public DrawableState(MaterialShapeDrawable shapeDrawable) {
            this.shapeDrawable = shapeDrawable;
            this.pressed = false;
        }

        public DrawableState(DrawableState orig) {
            // Builds a separate inner drawable from the original's constant state and carries over
            // the pressed flag.
            this.shapeDrawable = (MaterialShapeDrawable)orig.shapeDrawable.getConstantState().newDrawable();
            this.pressed = orig.pressed;
        }

        @Override
        public int getChangingConfigurations() {
            // No configuration changes are declared, so the state is reused across all of them.
            return 0;
        }

        @Override
        public MaterialShapeWrapperDrawable newDrawable() {
            return new MaterialShapeWrapperDrawable(new DrawableState(this));
        }
    }
}
