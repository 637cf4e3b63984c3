/*
 * Maps URI strings for contact screens and one hybrid web view screen to class names, building a
 * new raw HashMap on each bind() call.
 */
package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

public class RouterBinding_1691632123737 {

    public HashMap bind() {

        HashMap mapping = new HashMap<>();

        mapping.put("cloudlink://hwmeeting/AddContactActivity","com.huawei.contact.AddContactActivity");
        mapping.put("cloudlink://hwmeeting/ContactPageActivity","com.huawei.contact.ContactPageActivity");
        mapping.put("cloudlink://hwmeeting/EditContactActivity","com.huawei.contact.EditContactActivity");
        mapping.put("cloudlink://hwmeeting/ContactDetailActivity","com.huawei.contact.ContactDetailActivity");
        mapping.put("cloudlink://hwmeeting/ContactSearchActivity","com.huawei.contact.ContactSearchActivity");



        // This key is lowercase, while the contact keys reuse each class's simple name; lookups
        // must match the case exactly.
        mapping.put("cloudlink://hwmeeting/galaxy","com.huawei.hwmclink.webview.view.GalaxyHybridActivity");
        
        return mapping;
    }
}
