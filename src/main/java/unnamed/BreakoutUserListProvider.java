/*
 * Supplies menu-item lists of breakout participants split by their state: all, waiting, joined,
 * invited, failed and kicked.
 */
package unnamed;

import java.util.List;

public interface BreakoutUserListProvider {
    List<ConfMenuItem> getAllList();

    List<ConfMenuItem> getWaitingList();

    List<ConfMenuItem> getJoinedList();

    List<ConfMenuItem> getInviteList();

    List<ConfMenuItem> getFailedList();

    List<ConfMenuItem> getKickedList();
}
