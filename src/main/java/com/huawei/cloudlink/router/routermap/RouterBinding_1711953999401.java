package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

public class RouterBinding_1711953999401 {

    public HashMap bind() {
        HashMap router = new HashMap<>();
            router.put("cloudlink://hwmeeting/AddContactActivity", "com.huawei.contact.AddContactActivity");
    router.put("cloudlink://hwmeeting/ContactPageActivity", "com.huawei.contact.ContactPageActivity");
    router.put("cloudlink://hwmeeting/EditContactActivity", "com.huawei.contact.EditContactActivity");
    router.put("cloudlink://hwmeeting/ContactSearchActivity", "com.huawei.contact.ContactSearchActivity");
    router.put("cloudlink://hwmeeting/ContactDetailActivity", "com.huawei.contact.ContactDetailActivity");
    // The only target outside com.huawei.contact, a hybrid screen in the hwmclink webview package.
    router.put("cloudlink://hwmeeting/galaxy", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity");
    return router;
    }
}
