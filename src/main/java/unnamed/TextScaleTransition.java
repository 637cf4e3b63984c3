/*
 * Animates a TextView's scale between two transition scenes. Both capture passes record the view's
 * horizontal scale. createAnimator then builds a float animator from the start value to the end
 * value, and each animated value is applied to both X and Y scale. Views that are not TextViews,
 * and unchanged scales, get no animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.Map;
import androidx.transition.TransitionValues;

public class TextScaleTransition extends Transition {

    private static final String PROPNAME_SCALE="android:textscale:scale";

    // Both capture callbacks record the current scale of the text view
    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureTextScale(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureTextScale(transitionValues);
    }
    /**
     * Only X scale is stored; the animator later sets both axes from this one value.
     */
    public final void captureTextScale(TransitionValues transitionValues){
        View textview = transitionValues.view;
        if (textview instanceof TextView){
            final TextView textView = (TextView)textview;
            transitionValues.values.put(PROPNAME_SCALE, textView.getScaleX());
        }
    }

    @Override
    public Animator createAnimator(ViewGroup viewgroup, final TransitionValues transitionValues, TransitionValues transitionValues1){
        // A missing captured value counts as 1.0; e.g. start absent and end 1.5 animate from 1.0
        // to 1.5.
        float f=1.0F;
        if ((transitionValues!= null) && (transitionValues1!= null) && (transitionValues.view instanceof TextView) && (transitionValues1.view instanceof TextView)) {
            // The end-scene view is the one that gets scaled.
            final TextView textView = (TextView) transitionValues1.view;
            Map map1 = transitionValues.values;
            Map map = transitionValues1.values;
            float f1;
            if (map1.get(PROPNAME_SCALE) != null){
                f1 = (Float)map1.get(PROPNAME_SCALE);
            } else {
                f1 = f;
            }
            if (map.get(PROPNAME_SCALE) != null) {
                f = ((Float) map.get(PROPNAME_SCALE)).floatValue();
            }
            // Returning null means the transition runs no animation for this view.
            if (f1 == f) {
                return null;
            }
            ValueAnimator valueanimator = ValueAnimator.ofFloat(f1, f);
            valueanimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float scale = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                    // Both axes get the same value, so the text scales uniformly even if its Y
                    // scale differed before.
                    textView.setScaleX(scale);
                    textView.setScaleY(scale);
                }
            }
            );
            return valueanimator;
        }
        return null;
    }

}
