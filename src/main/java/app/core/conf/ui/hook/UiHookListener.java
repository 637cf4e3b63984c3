package app.core.conf.ui.hook;

/**
 * Receives the UI hook's page and click events: the page is the full class name of the screen,
 * the view is its id's resource entry name.
 */
public interface UiHookListener {
    void onUserClick(String pageName, String clickViewResName);

    void onPageStart(String pageName);

    void onStatusClick(String pageName, String elementName, String value);

    void onPageClose(String pageName);
}
