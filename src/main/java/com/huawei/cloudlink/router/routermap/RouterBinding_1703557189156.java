/*
 * Returns a new map from route URIs to class names for contact pages and one hybrid web view
 * screen. Each call builds a fresh HashMap, and keys are plain paths without query parameters.
 */
package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

public class RouterBinding_1703557189156 {
    public HashMap<String, String> bind(){
        HashMap<String, String> mRouteMap = new HashMap<>();
    mRouteMap.put("cloudlink://hwmeeting/AddContactActivity", "com.huawei.contact.AddContactActivity");
    mRouteMap.put("cloudlink://hwmeeting/ContactPageActivity", "com.huawei.contact.ContactPageActivity");
    mRouteMap.put("cloudlink://hwmeeting/EditContactActivity", "com.huawei.contact.EditContactActivity");
    mRouteMap.put("cloudlink://hwmeeting/ContactSearchActivity", "com.huawei.contact.ContactSearchActivity");
    mRouteMap.put("cloudlink://hwmeeting/ContactDetailActivity", "com.huawei.contact.ContactDetailActivity");
    // The only entry here that points outside the contact package.
    mRouteMap.put("cloudlink://hwmeeting/galaxy", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity");
    return mRouteMap;
}
}
