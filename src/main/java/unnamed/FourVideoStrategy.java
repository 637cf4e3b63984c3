/*
 * Splits attendees into gallery pages where each page begins with the local user's own entry and
 * holds up to the cached CPU level of entries. buildPagerEntities walks the list from its second
 * element and fills pages one at a time, numbering them from 1. createSelfItem builds the single
 * self entry that every page shares.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FourVideoStrategy implements GalleryRenderer {
    public static final String TAG30 = "FourVideoContainSelfStrategy";

    @Override // unnamed.GalleryRenderer
    public List<ItemBatch> buildPagerEntities(List<AttendeeInfo> list) {
        if (list == null || list.isEmpty()) {
            HCLog.w(TAG30, " attendeeSet is empty ");
            return Collections.emptyList();
        }
        int size = list.size();
        ArrayList arrayList = new ArrayList();
        ConfAttendeeEntity createSelfItem = createSelfItem();
        // Starts at 1, so the list's first element never gets a page slot of its own; a list with
        // one element yields no pages.
        int attendeeIndex = 1;
        int cachedCpuLevel = ConfUIState.getInstance().getCachedCpuLevel();
        int pageNumber = 1;
        while (attendeeIndex < size) {
            ArrayList arrayList2 = new ArrayList();
            // The same self object is added to every page, so a change to it shows on all pages.
            arrayList2.add(createSelfItem);
            int itemCount = 1;
            while (itemCount < cachedCpuLevel && attendeeIndex < size) {
                AttendeeInfo attendeeInfo = list.get(attendeeIndex);
                ConfAttendeeEntity confAttendeeEntity = new ConfAttendeeEntity();
                confAttendeeEntity.setAttendeeUserId(attendeeInfo.getUserId());
                // Only the self entry is enabled; every other entry starts disabled.
                confAttendeeEntity.setEnabled(false);
                arrayList2.add(confAttendeeEntity);
                itemCount++;
                attendeeIndex++;
            }
            arrayList.add(new ItemBatch(arrayList2, pageNumber));
            pageNumber++;
        }
        return arrayList;
    }

    public final ConfAttendeeEntity createSelfItem() {
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        ConfAttendeeEntity confAttendeeEntity = new ConfAttendeeEntity();
        confAttendeeEntity.setEnabled(true);
        // If the self info is unavailable, the entry keeps no user id but is still returned and
        // used.
        if (selfConstantInfo != null) {
            confAttendeeEntity.setAttendeeUserId(selfConstantInfo.getUserId());
        }
        return confAttendeeEntity;
    }
}
