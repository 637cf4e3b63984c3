package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.transition.R;

/**
 * Base of the view property helpers that transitions use: the transition alpha kept apart from the view's own alpha,
 * bounds, visibility and the matrices between a view and the window. Later platform versions override these with the
 * View methods that do the same.
 */
public class ViewImpl {

    public float getAlpha(View view) {
        Float savedAlpha = (Float) view.getTag(R.id.save_non_transition_alpha);
        return savedAlpha != null ? view.getAlpha() / savedAlpha : view.getAlpha();
    }

    public void setAlpha(View view, float alpha) {
        Float savedAlpha = (Float) view.getTag(R.id.save_non_transition_alpha);
        view.setAlpha(savedAlpha != null ? savedAlpha * alpha : alpha);
    }

    /** Saves the view's own alpha before a transition changes it. */
    public void prepare(View view) {
        if (view.getTag(R.id.save_non_transition_alpha) == null) {
            view.setTag(R.id.save_non_transition_alpha, view.getAlpha());
        }
    }

    /** Drops the saved alpha once the view is visible again. */
    public void reset(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(R.id.save_non_transition_alpha, null);
        }
    }

    public void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public void transformToGlobal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformToGlobal(parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }
    }

    public void transformToLocal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformToLocal(parentView, matrix);
            matrix.postTranslate(parentView.getScrollX(), parentView.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            Matrix inverted = new Matrix();
            if (viewMatrix.invert(inverted)) {
                matrix.postConcat(inverted);
            }
        }
    }
}
