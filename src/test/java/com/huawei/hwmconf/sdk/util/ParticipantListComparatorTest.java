/*
 * Checks the order in which ParticipantListComparator puts attendees. One test builds a mixed list
 * through the attendee helper and sorts it with Collections.sort. It then compares the result with
 * the expected order, element by element.
 */
package com.huawei.hwmconf.sdk.util;

import static org.junit.Assert.assertEquals;

import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The order in which TransferChairParticipantActivity lists the people the chair can be passed
 * to (the page reads the list from the native engine, which has no stand-in yet).
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantListComparatorTest {

    /**
     * Sets only the name and state. Each test then sets the flags it needs, so every other field
     * keeps the model's default.
     */
    private static AttendeeInfo attendee(String name, ConfAttendeeState state) {
        AttendeeInfo info = new AttendeeInfo();
        info.setName(name);
        info.setState(state);
        return info;
    }

    @Test
    public void selfHostRaisedHandsAndUnmutedComeFirstThenNamesAndThoseNotInTheMeetingLast() {
        AttendeeInfo calling = attendee("Ann", ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING);
        AttendeeInfo mutedDan = attendee("Dan", ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
        mutedDan.setIsMute(true);
        AttendeeInfo mutedBob = attendee("Bob", ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
        mutedBob.setIsMute(true);
        AttendeeInfo unmuted = attendee("Zoe", ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
        AttendeeInfo handUp = attendee("Cat", ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
        handUp.setIsMute(true);
        handUp.setIsHandup(true);
        AttendeeInfo host = attendee("Hal", ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
        host.setIsMute(true);
        host.setRole(ConfRole.ROLE_HOST);
        AttendeeInfo self = attendee("Yve", ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF);
        self.setIsMute(true);
        self.setIsSelf(true);

        // The input order differs from the expected one and holds a null. The comparator must
        // therefore accept null entries without throwing.
        List<AttendeeInfo> list = new ArrayList<>(
            Arrays.asList(calling, null, mutedDan, mutedBob, unmuted, handUp, host, self));
        Collections.sort(list, new ParticipantListComparator());

        // Expected rank is self, then host, then raised hand, then unmuted, then the muted by name
        // (Bob before Dan), then the calling attendee, and null last. Hal and Yve are muted too,
        // so their places come from self and role, not from mute or name.
        assertEquals(Arrays.asList(self, host, handUp, unmuted, mutedBob, mutedDan, calling, null), list);
    }
}
