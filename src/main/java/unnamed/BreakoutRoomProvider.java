package unnamed;

import android.content.Context;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.List;

/**
 * Hooks for breakout-room participant lists. Each list step takes a MenuItem2 list and returns
 * one, so one step's output can feed the next.
 */
public interface BreakoutRoomProvider {
    String formatRoomName(String param);

    List<MenuItem2> getParticipants();

    List<MenuItem2> restoreParticipants(List<MenuItem2> paramList);

    List<MenuItem2> filterParticipants(List<MenuItem2> paramList);

    List<MenuItem2> selectParticipants(List<MenuItem2> paramList);

    List<MenuItem2> mergeParticipants(List<MenuItem2> paramList);

    List<MenuItem2> sortParticipants(List<MenuItem2> paramList);

    List<MenuItem2> updateParticipants(List<MenuItem2> paramList);

    MeetingInfo updateMeetingInfo(MeetingInfo paramMeetingInfo);

    BreakoutBubbleTipMenuLayout createBubbleTipMenu(Context paramContext);
}
