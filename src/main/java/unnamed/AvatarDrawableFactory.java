/*
 * Builds circular default header drawables from a display name and an id looked up through
 * AttendeeNameUtil, either by user id or from an attendee record. Each drawable is created with
 * the application context from AppContextHolder.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

public class AvatarDrawableFactory {
    public static CircleHeaderDefaultDrawable createDrawable(int userId, boolean nullWhenIncomplete) {
        String headerName = AttendeeNameUtil.headerNameForUser(userId);
        String headerId = AttendeeNameUtil.headerIdForUser(userId);
        // With nullWhenIncomplete set, a missing name or id returns null instead of a drawable, so
        // callers must handle null.
        if (nullWhenIncomplete && (TextUtils.isEmpty(headerName) || TextUtils.isEmpty(headerId))) {
            return null;
        }
        return new CircleHeaderDefaultDrawable(AppContextHolder.getAppContext(), headerName, headerId);
    }

    /**
     * Unlike createDrawable, this applies no emptiness check, so it always constructs a drawable
     * even when the name or id is empty.
     */
    public static CircleHeaderDefaultDrawable createDrawableFor(AttendeeBaseInfo attendeeBaseInfo) {
        String headerName = AttendeeNameUtil.headerNameForAttendee(attendeeBaseInfo);
        String headerId = AttendeeNameUtil.headerIdForAttendee(attendeeBaseInfo);
        return new CircleHeaderDefaultDrawable(
                AppContextHolder.getAppContext(),
                headerName,
                headerId);
    }
}
