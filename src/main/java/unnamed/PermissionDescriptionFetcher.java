/*
 * Maps Android permission names to purpose groups in a static table, filled once when the class
 * loads, and turns a requested permission array into (title, purpose) text pairs for the
 * permissions the activity does not hold yet. getDescriptions checks each requested name against
 * the table and the activity's current grant state. It collects the groups in insertion order, so
 * each group appears once, in first-asked order. It then resolves each group's two strings through
 * the activity. The shared instance keeps no state beyond the table, which only the static block
 * writes.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Pair;

import com.huawei.works.wemeeting.permission.PermissionPurpose;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Why the app asks for permissions: for each requested permission that is not granted yet, the
 * title and the purpose text of its group, each group once, in the order asked.
 */
public class PermissionDescriptionFetcher {
    private static final PermissionDescriptionFetcher INSTANCE = new PermissionDescriptionFetcher();

    /**
     * Several permissions share one group; for example, READ_PHONE_STATE, CALL_PHONE and
     * READ_PHONE_NUMBERS all map to PHONE. A name missing here gets null and is skipped.
     */
    private static final Map<String, PermissionPurpose> PURPOSES = new HashMap<>();

    static {
        PURPOSES.put(Manifest.permission.CAMERA, PermissionPurpose.CAMERA);
        PURPOSES.put(Manifest.permission.RECORD_AUDIO, PermissionPurpose.MICROPHONE);
        PURPOSES.put(Manifest.permission.READ_PHONE_STATE, PermissionPurpose.PHONE);
        PURPOSES.put(Manifest.permission.CALL_PHONE, PermissionPurpose.PHONE);
        PURPOSES.put(Manifest.permission.READ_PHONE_NUMBERS, PermissionPurpose.PHONE);
        PURPOSES.put(Manifest.permission.READ_EXTERNAL_STORAGE, PermissionPurpose.STORAGE);
        PURPOSES.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionPurpose.STORAGE);
        PURPOSES.put(Manifest.permission.READ_MEDIA_IMAGES, PermissionPurpose.STORAGE);
        PURPOSES.put(Manifest.permission.READ_MEDIA_VIDEO, PermissionPurpose.STORAGE);
        PURPOSES.put(Manifest.permission.READ_CALENDAR, PermissionPurpose.CALENDAR);
        PURPOSES.put(Manifest.permission.WRITE_CALENDAR, PermissionPurpose.CALENDAR);
        PURPOSES.put(Manifest.permission.READ_CONTACTS, PermissionPurpose.CONTACTS);
        PURPOSES.put(Manifest.permission.WRITE_CONTACTS, PermissionPurpose.CONTACTS);
        PURPOSES.put(Manifest.permission.ACCESS_FINE_LOCATION, PermissionPurpose.LOCATION);
        PURPOSES.put(Manifest.permission.ACCESS_COARSE_LOCATION, PermissionPurpose.LOCATION);
        PURPOSES.put(Manifest.permission.SYSTEM_ALERT_WINDOW, PermissionPurpose.WINDOW);
        PURPOSES.put(Manifest.permission.BLUETOOTH_CONNECT, PermissionPurpose.NEARBY_DEVICES);
        PURPOSES.put(Manifest.permission.BLUETOOTH_SCAN, PermissionPurpose.NEARBY_DEVICES);
        PURPOSES.put(Manifest.permission.NEARBY_WIFI_DEVICES, PermissionPurpose.NEARBY_DEVICES);
    }

    public static PermissionDescriptionFetcher getInstance() {
        return INSTANCE;
    }

    /**
     * (title, purpose) pairs; permissions without a known group are left out.
     */
    public Collection<Pair<String, String>> getDescriptions(Activity activity, String[] permissions) {
        List<Pair<String, String>> result = new ArrayList<>();
        // A null activity or array gives an empty list instead of throwing, and so does an empty
        // array.
        if (activity == null || permissions == null) {
            return result;
        }
        // If READ_CONTACTS, WRITE_CONTACTS and CAMERA are asked and none is granted, this holds
        // CONTACTS then CAMERA, giving two pairs, not three.
        Set<PermissionPurpose> groups = new LinkedHashSet<>();
        for (String permission : permissions) {
            PermissionPurpose purpose = PURPOSES.get(permission);
            // Granted permissions are dropped, so a group is listed only while at least one of its
            // asked members is still missing.
            if (purpose != null && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                groups.add(purpose);
            }
        }
        for (PermissionPurpose purpose : groups) {
            // The first element of each pair is the title and the second is the purpose text.
            result.add(new Pair<>(activity.getString(purpose.titleResId), activity.getString(purpose.contentResId)));
        }
        return result;
    }
}
