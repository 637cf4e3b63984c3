/*
 * Reads and writes a view's alpha, preferring the transition alpha and falling back to the plain
 * alpha for good once the runtime lacks that method.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 透明切换
 */
public class AlphaCompat extends ViewImpl {
    /**
     * Shared by all instances; after the first NoSuchMethodError clears it, every later call in
     * the process goes straight to the plain alpha methods.
     */
    public static boolean useTransitionAlpha = true;

    @Override
    @SuppressLint("NewApi")
    public float getAlpha(View view) {
        if (useTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }

    @Override
    public void prepare(View view) {
    }

    @Override
    public void reset(View view) {
    }

    @SuppressLint("NewApi")
    @Override
    public void setAlpha(View view, float alpha) {
        if (useTransitionAlpha) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }
}
