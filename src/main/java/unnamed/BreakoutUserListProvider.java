package unnamed;

import java.util.List;

/**
 * Supplies six separate menu item lists, one list per getter.
 */
public interface BreakoutUserListProvider {
    List<MenuItem2> getAllList();

    List<MenuItem2> getWaitingList();

    List<MenuItem2> getJoinedList();

    List<MenuItem2> getInviteList();

    List<MenuItem2> getFailedList();

    List<MenuItem2> getKickedList();
}
