/*
 * Implements the 5G kit manager contract with an empty init and an empty release, so calling
 * either has no effect.
 */
package com.huawei.hwmsdk.applicationdi;

import android.content.Context;

import unnamed.Hms5GKitManager;

public class DefaultHms5GKitHandle implements Hms5GKitManager {
    @Override
    public void initHms5GKit(Context context) {

    }

    @Override
    public void releaseHms5GKit() {

    }
}
