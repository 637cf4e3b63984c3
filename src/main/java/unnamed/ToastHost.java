/*
 * Builds a NavigationBar view from values collected in ToastBuilder. Creating a ToastBuilder
 * stores its Context in the static contextRef, and the ToastHost constructor inflates from that
 * reference, so the builder must exist before build runs and the most recent builder's context is
 * the one used. Each builder value is applied only when set: text when non-empty, the listener
 * when non-null, numbers when positive or non-zero. getToastView returns the configured bar and
 * rootView holds the inflated view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

public class ToastHost {
    /**
     * Weak, so no host keeps the Context from being collected; shared by every instance.
     */
    public static WeakReference<Context> contextRef;
    public View rootView;
    public NavigationBar toastView;

    public ToastHost(ToastBuilder builder) {
        NavigationBar navigationBar = new NavigationBar();
        this.toastView = navigationBar;
        this.rootView = navigationBar.inflateView(contextRef);
        // message becomes the back text and subtitle the sure text.
        if (!TextUtils.isEmpty(ToastBuilder.getMessage(builder))) {
            this.toastView.setBackText(ToastBuilder.getMessage(builder));
        }
        if (ToastBuilder.getListener(builder) != null) {
            this.toastView.setListener(ToastBuilder.getListener(builder));
        }
        if (!TextUtils.isEmpty(ToastBuilder.getSubtitle(builder))) {
            this.toastView.setSureText(ToastBuilder.getSubtitle(builder));
        }
        // gravity is used as the sure image resource, and the image layout is aligned only when
        // sure text is also present.
        if (ToastBuilder.getGravity(builder) > 0) {
            this.toastView.setSureImageResource(ToastBuilder.getGravity(builder));
            if (!TextUtils.isEmpty(ToastBuilder.getSubtitle(builder))) {
                this.toastView.alignSureImageLayout();
            }
        }
        // duration is used as the sure text size and iconRes as the sure text color.
        if (ToastBuilder.getDuration(builder) > 0) {
            this.toastView.setSureTextSize(ToastBuilder.getDuration(builder));
        }
        if (ToastBuilder.getIconRes(builder) != 0) {
            this.toastView.setSureTextColor(ToastBuilder.getIconRes(builder));
        }
    }

    public NavigationBar getToastView() {
        return this.toastView;
    }

    public static class ToastBuilder {
        public String message;
        public String subtitle;
        public int gravity;
        public int duration;
        public int iconRes;
        public NavigationBarCallback listener;

        /**
         * The Context goes into the static reference, not the builder, and build relies on that.
         */
        public ToastBuilder(Context context) {
            ToastHost.setContextRef(new WeakReference<>(context));
        }

        public ToastHost build() {
            return new ToastHost(this);
        }

        public ToastBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ToastBuilder setListener(NavigationBarCallback listener) {
            this.listener = listener;
            return this;
        }

        public ToastBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ToastBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Static readers of the builder's fields, used by the ToastHost constructor.
         */
        public static String getMessage(ToastBuilder x0) {
            return x0.message;
        }

        public static NavigationBarCallback getListener(ToastBuilder x0) {
            return x0.listener;
        }

        public static String getSubtitle(ToastBuilder x0) {
            return x0.subtitle;
        }

        public static int getGravity(ToastBuilder x0) {
            return x0.gravity;
        }

        public static int getDuration(ToastBuilder x0) {
            return x0.duration;
        }

        public static int getIconRes(ToastBuilder x0) {
            return x0.iconRes;
        }
    }

    /**
     * Stores the reference and returns the same argument.
     */
    public static WeakReference setContextRef(WeakReference weakReference) {
        contextRef = weakReference;
        return weakReference;
    }

}
