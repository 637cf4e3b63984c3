/*
 * Builds a new map from six route strings to activity class names: five contact screens and one
 * hybrid web view activity. These keys use the activity name as the path and carry no query, so
 * lookups must match the exact case shown.
 */
package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

public class RouterBinding_1678349027201 {
    public HashMap<String, String> bind() {
        HashMap<String, String> routerMap = new HashMap<>();
        routerMap.put("cloudlink://hwmeeting/AddContactActivity", "com.huawei.contact.AddContactActivity");
        routerMap.put("cloudlink://hwmeeting/ContactPageActivity", "com.huawei.contact.ContactPageActivity");
        routerMap.put("cloudlink://hwmeeting/EditContactActivity", "com.huawei.contact.EditContactActivity");
        routerMap.put("cloudlink://hwmeeting/ContactSearchActivity", "com.huawei.contact.ContactSearchActivity");
        routerMap.put("cloudlink://hwmeeting/ContactDetailActivity", "com.huawei.contact.ContactDetailActivity");
        routerMap.put("cloudlink://hwmeeting/galaxy", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity");
        return routerMap;
    }
}
