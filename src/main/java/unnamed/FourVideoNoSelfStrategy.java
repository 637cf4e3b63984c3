/*
 * Splits attendees into gallery pages of ConfAttendeeEntity cells, leaving out the local attendee;
 * the number of cells per page comes from ConfUIState.getCachedCpuLevel().
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FourVideoNoSelfStrategy implements GalleryRenderer {
    public static final String TAG = "FourVideoNoSelfStrategy";

    @Override
    public List<ItemBatch> buildPagerEntities(List<AttendeeInfo> participantModels) {
        if (participantModels == null || participantModels.size() == 0) {
            HCLog.w(TAG, " participantModels is empty ");
            return Collections.emptyList();
        }
        HCLog.i(TAG, " getGalleryVideoPagerEntities attendeeSet size: " + participantModels.size());

        int attendeeSize = participantModels.size();
        int index = 0;
        List<ItemBatch> pagerEntities = new ArrayList<>();
        int cellCountPerPage = ConfUIState.getInstance().getCachedCpuLevel();
        int pageNum = 1;
        // Pages are numbered from 1. With 4 cells and attendees [self, A, B, C, D, E], page 1
        // holds A to D and page 2 holds E.
        while (index < attendeeSize) {
            List<ConfAttendeeEntity> conPeopleList = new ArrayList<>();
            int iCellVidIndex = 0;
            // The local attendee is skipped and takes no cell
            while (iCellVidIndex < cellCountPerPage && index < attendeeSize) {
                AttendeeInfo baseAttendeeModel = participantModels.get(index);
                if (baseAttendeeModel.getIsSelf()) {
                    ++index;
                    continue;
                }

                ConfAttendeeEntity addressEntity = new ConfAttendeeEntity();
                addressEntity.setAttendeeUserId(baseAttendeeModel.getUserId());
                addressEntity.setEnabled(false);
                conPeopleList.add(addressEntity);
                ++index;
                ++iCellVidIndex;
            }
            // An empty page is kept only as the first page, as when self is the only attendee. A
            // trailing empty page, left when the remaining attendees are all self, ends the loop.
            // A cell count of zero or less therefore yields a single empty page.
            if (conPeopleList.isEmpty() && !pagerEntities.isEmpty()) {
                break;
            }
            ItemBatch pager = new ItemBatch(conPeopleList, pageNum++);
            pagerEntities.add(pager);
        }
        return pagerEntities;
    }
}
