/*
 * A singleton that reads and writes one JSON list under a single preferences key. loadItems
 * decodes it with Gson and falls back to an empty list; saveItems encodes the given list and
 * writes an empty list for null. Each load builds a new list, so edits reach storage only through
 * saveItems.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The virtual backgrounds the user added, kept as JSON in the app's preferences (their bitmaps are
 * not stored).
 */
public class UserCustomListStore {
    public static final String TAG = "UserCustomListStore";

    private static final String PREFS_NAME = "virtual_background";

    private static final String KEY_ITEMS = "user_custom_list";

    private static volatile UserCustomListStore instance;

    private final SharedPreferences preferences;

    private final Gson gson = new Gson();

    private UserCustomListStore(Context context) {
        // The application context is kept, so the singleton holds no activity; contexts passed to
        // later getInstance calls are ignored.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static UserCustomListStore getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCustomListStore.class) {
                if (instance == null) {
                    instance = new UserCustomListStore(context);
                }
            }
        }
        return instance;
    }

    /** The stored list; empty when nothing was stored or the stored text cannot be read. */
    public List<VirtualBackgroundItem> loadItems() {
        // A null default tells a list that was never saved apart from a stored one.
        String json = preferences.getString(KEY_ITEMS, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<VirtualBackgroundItem> items =
                gson.fromJson(json, new TypeToken<List<VirtualBackgroundItem>>() { }.getType());
            return items != null ? items : new ArrayList<>();
        } catch (JsonParseException e) {
            LogFileManager.logError(TAG, "loadItems parse failed");
            return new ArrayList<>();
        }
    }

    public void saveItems(List<VirtualBackgroundItem> items) {
        // apply writes to disk asynchronously; the in-memory preferences see the new text at once.
        preferences.edit().putString(KEY_ITEMS, gson.toJson(items != null ? items : new ArrayList<>())).apply();
    }
}
