/*
 * Builds a new map from six cloudlink router URLs to activity class names, mostly contact screens
 * plus one hybrid web view. Keys here are plain paths with no query, and lookups must match the
 * exact case, as in "ContactPageActivity".
 */
package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

/**
 * Router table mapping router urls to activity class names.
 */
public class RouterBinding_1725085021428 {
    /**
     * @return map
     */
    public HashMap<String, String> bind() {
        HashMap<String, String> urlClass = new HashMap<>();
        urlClass.put("cloudlink://hwmeeting/AddContactActivity", "com.huawei.contact.AddContactActivity");

        urlClass.put("cloudlink://hwmeeting/ContactPageActivity", "com.huawei.contact.ContactPageActivity");

        urlClass.put("cloudlink://hwmeeting/EditContactActivity", "com.huawei.contact.EditContactActivity");

        urlClass.put("cloudlink://hwmeeting/galaxy", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity");

        urlClass.put("cloudlink://hwmeeting/ContactSearchActivity", "com.huawei.contact.ContactSearchActivity");

        urlClass.put("cloudlink://hwmeeting/ContactDetailActivity", "com.huawei.contact.ContactDetailActivity");

        return urlClass;
    }
}
