/*
 * Builds the default conference menu as a new mutable list on each call, in the order the items
 * are added below.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DefaultModuleProvider implements MenuItemProvider {
    @Override
    public List<ConfMenuItem> getMenuItems() {
        ArrayList<ConfMenuItem> arrayList = new ArrayList<ConfMenuItem>();
        arrayList.add(new MuteOption());
        // The value returned by setHandsDown(true) is what gets added to the list, not a
        // separately kept reference.
        arrayList.add(new HandUpMenuItem().setHandsDown(true));
        arrayList.add(new PrivateChatMenuItem());
        arrayList.add(new ConferenceModule());
        arrayList.add(new AllowSpeakMenuItem());
        arrayList.add(new SetPanelistMenuItem());
        arrayList.add(new AttendeeProfileMenuItem());
        arrayList.add(new RemoveParticipantOption());
        return arrayList;
    }
}
