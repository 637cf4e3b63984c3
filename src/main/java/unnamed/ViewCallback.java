/*
 * Generic over the View subtype, so handlers receive the concrete view without casting.
 */
package unnamed;

import android.view.View;

/**
 * 监听view的显示和隐藏动作的接口
 */
public interface ViewCallback<T extends View> {
    void onShow(T view);
    void onHide(T view);
}
