/*
 * Opens download.db at schema version 1 through one lazily created helper built on
 * AppContextProvider's context; the download table is created on first open and rebuilt on any
 * version upgrade.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of stored downloads: table download holds one row per Downloader, so that a
 * download can resume where it stopped.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
    /**
     * Volatile so the double-checked lock in getInstance never publishes a partly built helper.
     */
    private static volatile DownloadDbHelper instance;

    private DownloadDbHelper() {
        super(AppContextProvider.getInstance().getContext(), "download.db", null, 1);
    }

    public static DownloadDbHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadDbHelper.class) {
                if (instance == null) {
                    instance = new DownloadDbHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, file_path TEXT,"
            + " check_key TEXT, status INTEGER, break_points INTEGER, file_size INTEGER, complete_size INTEGER,"
            + " params TEXT, sha256_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every stored row, so downloads recorded under the older schema cannot
        // resume.
        db.execSQL("DROP TABLE IF EXISTS download");
        onCreate(db);
    }
}
