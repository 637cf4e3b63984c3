/*
 * Callback that receives a loaded drawable for a tag, plus a clear signal.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 图标加载监听器
 */
public interface IconListener {
    void onIconLoaded(String tag, Drawable drawable);

    void onClear();
}
