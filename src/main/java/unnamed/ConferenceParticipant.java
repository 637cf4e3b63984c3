/*
 * Creates a ConfUserModel from a name, an account id and a role, adding nothing.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.bean.ConfUserModel;

public class ConferenceParticipant extends ConfUserModel {
    public ConferenceParticipant(String name, String accountId, String role) {
        super(name, accountId, role);
    }
}
