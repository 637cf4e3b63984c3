package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

public class RouterBinding_1741761601912 {

    public HashMap bind() {
        HashMap test = new HashMap();
        test.put("cloudlink://hwmeeting/AddContactActivity", "com.huawei.contact.AddContactActivity");
        test.put("cloudlink://hwmeeting/ContactPageActivity", "com.huawei.contact.ContactPageActivity");
        test.put("cloudlink://hwmeeting/EditContactActivity", "com.huawei.contact.EditContactActivity");
        // Unlike the contact routes, this key is a lowercase word rather than the activity's class
        // name.
        test.put("cloudlink://hwmeeting/galaxy", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity");
        test.put("cloudlink://hwmeeting/ContactDetailActivity", "com.huawei.contact.ContactDetailActivity");
        test.put("cloudlink://hwmeeting/ContactSearchActivity", "com.huawei.contact.ContactSearchActivity");
        return test;
    }
}
