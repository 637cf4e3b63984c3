package app.core.conf.module.presenter;

import app.core.log.ConfLogger;

/**
 * What the pre-meeting pages' presenters share: their view, dropped when the page is destroyed, and
 * the page's lifecycle in the log.
 */
public abstract class ConfPagePresenter<V> {
    public V view;

    protected ConfPagePresenter(V view) {
        this.view = view;
    }

    public void onResume() {
        ConfLogger.info(getClass().getSimpleName(), "onResume");
    }

    public void onPause() {
        ConfLogger.info(getClass().getSimpleName(), "onPause");
    }

    public void onStop() {
        ConfLogger.info(getClass().getSimpleName(), "onStop");
    }

    public void onDestroy() {
        view = null;
    }
}
