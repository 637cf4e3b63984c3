package unnamed;

import android.content.Context;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.List;

/**
 * Hooks for breakout-room participant lists. Each list step takes a ConfMenuItem list and returns
 * one, so one step's output can feed the next.
 */
public interface BreakoutRoomProvider {
    String formatRoomName(String param);

    List<ConfMenuItem> getParticipants();

    List<ConfMenuItem> restoreParticipants(List<ConfMenuItem> paramList);

    List<ConfMenuItem> filterParticipants(List<ConfMenuItem> paramList);

    List<ConfMenuItem> selectParticipants(List<ConfMenuItem> paramList);

    List<ConfMenuItem> mergeParticipants(List<ConfMenuItem> paramList);

    List<ConfMenuItem> sortParticipants(List<ConfMenuItem> paramList);

    List<ConfMenuItem> updateParticipants(List<ConfMenuItem> paramList);

    MeetingInfo updateMeetingInfo(MeetingInfo paramMeetingInfo);

    BreakoutBubbleTipMenuLayout createBubbleTipMenu(Context paramContext);
}
