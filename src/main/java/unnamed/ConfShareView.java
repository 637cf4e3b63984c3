/*
 * Declares the share view's lifecycle: showing and hiding it, starting a screen share from an
 * Intent, reacting once sharing has started, refreshing its state and releasing it through
 * destroy.
 */
package unnamed;

import android.content.Intent;

/**
 * 类描述：共享视图
 */
public interface ConfShareView {

    void showShareView();

    void hideShareView();

    void askedToShareAux();

    void onShareStarted();

    void destroy();

    void refreshShareState();

    void startShareScreen(Intent intent);
}
