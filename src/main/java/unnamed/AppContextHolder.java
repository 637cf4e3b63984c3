package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Holds the Application for code that has no Context of its own. SdkPreInit and MeetingSdkInitializer set
 * it at start-up. The resource contexts follow the language the user picked (LanguageUtil), which can
 * differ from the system one.
 */
public class AppContextHolder {
    public static volatile Application application;
    public static Context resContext;
    public static Locale resLocale;

    public static void init(Application app) {
        setContext(app);
    }

    public static synchronized void setContext(Application app) {
        application = app;
        resContext = null;
        resLocale = null;
    }

    public static Application getContext() {
        return application;
    }

    public static Application getAppContext() {
        return application;
    }

    public static Application getApplicationContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Application get() {
        return application;
    }

    public static Resources getAppResources() {
        return application.getResources();
    }

    /**
     * A context whose resources use the selected language; made again when that language changes.
     */
    public static synchronized Context getResContext() {
        Locale locale = LanguageUtil.getSelectedLocale(application);
        if (resContext == null || !locale.equals(resLocale)) {
            Configuration configuration = new Configuration(application.getResources().getConfiguration());
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            resContext = application.createConfigurationContext(configuration);
            resLocale = locale;
        }
        return resContext;
    }

    public static Context getResourceContext() {
        return getResContext();
    }

    public static Context getLocalizedContext() {
        return getResContext();
    }

    public static Resources getResources() {
        return getResContext().getResources();
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }

    /**
     * The activity in front if there is one, else the Application.
     */
    public static Context getCurrentContext() {
        Activity activity = ActivityTracker.getInstance().getResumeActivity();
        return activity != null ? activity : application;
    }
}
