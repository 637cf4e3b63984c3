/*
 * Carries popup display settings assembled with the nested fluent Builder: callers set text,
 * duration, gravity, padding, margin and alpha on it, and build() copies every builder field into
 * a new PopupParams.
 */
package unnamed;

import android.content.Context;

public class PopupParams {

    public Context context;

    public CharSequence text;

    public int paddingStart;

    public int paddingEnd;

    public int marginStart;

    public int marginEnd;

    public int gravity;

    public int duration;

    /**
     * Opacity value taken as set on the builder; 0.0f when never set.
     */
    public float alpha;

    /**
     * Reads through the static Builder getters; values are copied once, so setter calls on the
     * builder after build() do not change an instance already built.
     */
    private PopupParams(Builder builder) {
        this.context = Builder.getContext(builder);
        this.text = Builder.getText(builder);
        this.gravity = Builder.getGravity(builder);
        this.duration = Builder.getDuration(builder);
        this.paddingStart = Builder.getPaddingStart(builder);
        this.paddingEnd = Builder.getPaddingEnd(builder);
        this.marginStart = Builder.getMarginStart(builder);
        this.marginEnd = Builder.getMarginEnd(builder);
        this.alpha = Builder.getAlpha(builder);
    }

    public static final class Builder {

        public Context context;

        public int gravity;

        public CharSequence text;

        public int duration;

        public float alpha;

        public int paddingEnd;

        public int paddingStart;

        public int marginStart;

        public int marginEnd;

        /**
         * Only the context is taken here; unset fields keep Java defaults: text null, numbers 0
         * and alpha 0.0f.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Sets both sides together; there is no setter for one side alone.
         */
        public Builder setPadding(int paddingStart, int paddingEnd) {
            this.paddingStart = paddingStart;
            this.paddingEnd = paddingEnd;
            return this;
        }

        /**
         * Same pairing as setPadding, start first, then end.
         */
        public Builder setMargin(int marginStart, int marginEnd) {
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static CharSequence getText(Builder builder) {
            return builder.text;
        }

        public static int getGravity(Builder builder) {
            return builder.gravity;
        }

        public static int getDuration(Builder builder) {
            return builder.duration;
        }

        public static int getPaddingStart(Builder builder) {
            return builder.paddingStart;
        }

        public static int getPaddingEnd(Builder builder) {
            return builder.paddingEnd;
        }

        public static int getMarginStart(Builder builder) {
            return builder.marginStart;
        }

        public static int getMarginEnd(Builder builder) {
            return builder.marginEnd;
        }

        public static float getAlpha(Builder builder) {
            return builder.alpha;
        }

        /**
         * May be called repeatedly; each call returns a separate instance holding the builder's
         * current values.
         */
        public PopupParams build() {
            return new PopupParams(this);
        }
    }
}
