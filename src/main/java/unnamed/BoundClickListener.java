package unnamed;

import android.view.View;

import java.util.function.BiConsumer;

/**
 * A click listener of a hand-written data binding: made once per view, it forwards each tap to
 * one handler method of the variable it is bound to, and is rebound whenever the variable changes.
 */
public final class BoundClickListener<T> implements View.OnClickListener {
    public final BiConsumer<T, View> action;
    public T target;

    public BoundClickListener(BiConsumer<T, View> action) {
        this.action = action;
    }

    /** Returns this listener for a non-null target, or null so that the view gets no listener. */
    public BoundClickListener<T> bind(T value) {
        target = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(View v) {
        action.accept(target, v);
    }
}
