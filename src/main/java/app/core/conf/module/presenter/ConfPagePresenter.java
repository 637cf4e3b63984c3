package app.core.conf.module.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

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

    /**
     * A value the page was opened with: an extra, else the same name in the route's query
     * ("cloudlink://hwmeeting/conf?action=...&confid=...").
     */
    public static String getParam(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        Uri data = intent.getData();
        if (TextUtils.isEmpty(value) && data != null && data.isHierarchical()) {
            value = data.getQueryParameter(key);
        }
        return value;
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
