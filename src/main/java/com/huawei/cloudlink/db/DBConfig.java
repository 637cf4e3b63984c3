/*
 * Holds the app's Application in a static field and loads the db_config.properties pairs into one
 * shared Default instance. init loads them right away; if a getter runs first, Default.getInstance
 * loads them later, once an application is known. The database path helpers need only a Context,
 * not init. Loading runs at most once: if the asset is missing or unreadable, that is logged and
 * the values stay empty for good.
 */
package com.huawei.cloudlink.db;

import android.app.Application;
import android.content.Context;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
/**
 * Where the local databases live, the deployment defaults (server, privacy pages, default
 * keys) that init reads from the app's assets.
 */
public class DBConfig {
    public static final String TAG = "DBConfig";

    /** Asset holding the deployment defaults as key=value lines. */
    public static final String CONFIG_ASSET = "db_config.properties";

    public static final String PUBLIC_DB_NAME = "public.db";

    public static final String PUBLIC_DB_BACKUP_NAME = "public_backup.db";

    private static Application application;

    private DBConfig() {
    }

    /**
     * Remembers the application and loads the defaults once.
     */
    public static synchronized void init(Application app) {
        // A null app is ignored, so the stored application and the loaded state stay as they were.
        if (app == null) {
            return;
        }
        application = app;
        // load returns early once it has run, so a second init replaces the stored application but
        // does not reload the values.
        Default.getInstance().load(app);
    }

    public static String getDatabaseDir(Context context) {
        // This is the folder that holds public.db, found through the platform's database path for
        // that name.
        return context.getDatabasePath(PUBLIC_DB_NAME).getParent();
    }

    public static String getDbPath(Context context) {
        return context.getDatabasePath(PUBLIC_DB_NAME).getAbsolutePath();
    }

    public static String getSecondaryDbPath(Context context) {
        // The backup name goes through the same getDatabasePath call, so it sits in the same
        // folder as public.db.
        return context.getDatabasePath(PUBLIC_DB_BACKUP_NAME).getAbsolutePath();
    }

    /**
     * Deployment defaults. A value missing from the asset reads as "".
     */
    public static class Default {
        private static final Default INSTANCE = new Default();

        private final Properties values = new Properties();

        private boolean loaded;

        public static Default getInstance() {
            // Before init has run, application is null, so nothing loads and every getter returns
            // "". The next call after init loads the values.
            if (!INSTANCE.loaded && application != null) {
                INSTANCE.load(application);
            }
            return INSTANCE;
        }

        /**
         * Does the same as getInstance, including the lazy load.
         */
        public static Default getConfig() {
            return getInstance();
        }

        /**
         * This is synchronized and checks loaded again, so threads that race here past the
         * unlocked check in getInstance still read the asset only once.
         */
        synchronized void load(Context context) {
            if (loaded) {
                return;
            }
            // If the asset is missing, open throws an IOException. It is logged here and not
            // passed on, so a caller cannot tell a missing asset from a set of empty values.
            try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
                values.load(in);
            } catch (IOException e) {
                Log.e(TAG, "no " + CONFIG_ASSET + ": " + e.getMessage());
            }
            // This is set even after a failed read, so a failed load is never retried while the
            // process runs.
            loaded = true;
        }

        private String get(String key) {
            // A key that is missing from the asset gives the "" default. A line such as key= with
            // nothing after it also reads as "", so the two cases look the same.
            return values.getProperty(key, "");
        }

        public String getServerAddress() {
            return get("server_address");
        }

        public String getServerPort() {
            return get("server_port");
        }

        public String getCloudecServerAddress() {
            return get("cloudec_server_address");
        }

        public String getChineseServerAddress() {
            return get("chinese_server_address");
        }

        public String getInternationalServerAddress() {
            return get("international_server_address");
        }

        public String getExtraInfo() {
            return get("extra_info");
        }

        public String getPrivacyUrlCh() {
            return get("privacy_url_ch");
        }

        public String getPrivacyUrlEn() {
            return get("privacy_url_en");
        }

        public String getServiceUrlCh() {
            return get("service_url_ch");
        }

        public String getServiceUrlEn() {
            return get("service_url_en");
        }

        public String getExperienceUrlCn() {
            return get("experience_url_cn");
        }

        public String getExperienceUrlEn() {
            return get("experience_url_en");
        }

        /** The page a web view opens in place of an empty URL. */
        public String getDefaultPageUrl() {
            return get("default_page_url");
        }

        public String getUserImprovePlanUrl() {
            return get("user_improve_plan_url");
        }

        public String getDefaultKeyA() {
            return get("default_key_a");
        }

        public String getDefaultKeyB() {
            return get("default_key_b");
        }

        public String getDefaultKeyC() {
            return get("default_key_c");
        }

        public String getDefaultKeyD() {
            return get("default_key_d");
        }

        public String getDefaultKeyE() {
            return get("default_key_e");
        }

        public String getDefaultKeyF() {
            return get("default_key_f");
        }

        public String getDefaultKeyG() {
            return get("default_key_g");
        }

        public String getDefaultKeyH() {
            return get("default_key_h");
        }

        public String getDefaultKeyI() {
            return get("default_key_i");
        }

        public String getDefaultKeyJ() {
            return get("default_key_j");
        }

        public String getDefaultKeyK() {
            return get("default_key_k");
        }

        public String getDefaultKeyL() {
            return get("default_key_l");
        }

        public String getDefaultKeyM() {
            return get("default_key_m");
        }

        public String getDefaultKeyN() {
            return get("default_key_n");
        }

        public String getDefaultKeyO() {
            return get("default_key_o");
        }

        public String getDefaultKeyP() {
            return get("default_key_p");
        }

        public String getDefaultKeyU() {
            return get("default_key_u");
        }
    }
}
