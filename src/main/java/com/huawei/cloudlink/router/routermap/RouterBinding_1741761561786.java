/*
 * Holds the route table for the conference screens. Each key is a whole route string, including
 * its action query, and bind copies all nine pairs into a new HashMap on every call. Lookup is by
 * exact string equality, so a route that differs in case or has an extra query parameter finds no
 * entry.
 */
package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

public class RouterBinding_1741761561786 {

    /**
     * Builds a new map on every call: the pre-meeting screens' routes, each a full route string
     * with its query part, mapped to a fully qualified activity class name.
     */
    public HashMap bind() {
        // The map is a raw type, so callers see Object keys and values and must cast them to
        // String.
        HashMap test = new HashMap();
        // All keys share one scheme, host and path and differ only in the action value. Putting
        // the same key twice would silently replace the earlier class name.
        test.put("cloudlink://hwmeeting/conf?action=joinconf", "com.huawei.hwmconf.presentation.view.activity.JoinConfActivity");
        test.put("cloudlink://hwmeeting/conf?action=createconf", "com.huawei.hwmconf.presentation.view.activity.CreateConfActivity");
        test.put("cloudlink://hwmeeting/conf?action=bookconf", "com.huawei.hwmconf.presentation.view.activity.BookConfActivity");
        test.put("cloudlink://hwmeeting/conf?action=editconf", "com.huawei.hwmconf.presentation.view.activity.EditConfActivity");
        test.put("cloudlink://hwmeeting/conf?action=confdetail", "com.huawei.hwmconf.presentation.view.activity.ConfDetailActivity");
        test.put("cloudlink://hwmeeting/conf?action=confqr", "com.huawei.hwmconf.presentation.view.activity.QRCodeActivity");
        test.put("cloudlink://hwmeeting/conf?action=anonymousjoinconf", "com.huawei.hwmconf.presentation.view.activity.AnonymousJoinConfActivity");
        test.put("cloudlink://hwmeeting/conf?action=joinpairconf", "com.huawei.hwmconf.presentation.view.activity.JoinPairConfActivity");
        test.put("cloudlink://hwmeeting/conf?action=inviteMaxHub", "com.huawei.hwmconf.presentation.view.activity.InviteMaxHubActivity");
        return test;
    }
}
