package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

public class RouterBinding_1703557189156 {
    /**
     * Returns a new map on every call. Keys here carry no query string, and values are activity
     * class names.
     */
    public HashMap<String, String> bind(){
        HashMap<String, String> mRouteMap = new HashMap<>();
    mRouteMap.put((String)"cloudlink://hwmeeting/AddContactActivity", (String)"com.huawei.contact.AddContactActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/ContactPageActivity", (String)"com.huawei.contact.ContactPageActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/EditContactActivity", (String)"com.huawei.contact.EditContactActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/ContactSearchActivity", (String)"com.huawei.contact.ContactSearchActivity");
    mRouteMap.put((String)"cloudlink://hwmeeting/ContactDetailActivity", (String)"com.huawei.contact.ContactDetailActivity");
    // Unlike the other keys here, this one is lowercase and does not name its activity class.
    mRouteMap.put((String)"cloudlink://hwmeeting/galaxy", (String)"com.huawei.hwmclink.webview.view.GalaxyHybridActivity");
    return mRouteMap;
}
}
