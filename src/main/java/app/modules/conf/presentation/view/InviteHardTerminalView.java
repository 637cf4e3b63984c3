package app.modules.conf.presentation.view;

import java.util.List;

/**
 * What the presenter of InviteHardTerminalActivity updates on its screen.
 */
public interface InviteHardTerminalView {
    void processIntent();

    void setTerminalNumber(String number);

    void setTerminalItems(List<Object> itemList);

    void finishPage();

    void goRouteConfDetailActivity(String confId, String meetingNumber, String number, int numberType);
}
