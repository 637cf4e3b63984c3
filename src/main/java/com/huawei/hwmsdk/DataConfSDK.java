/*
 * Lazily creates one shared AnnotationHelper; the synchronized getter keeps concurrent first calls
 * from creating two.
 */
package com.huawei.hwmsdk;

import unnamed.AnnotationHelper;

public class DataConfSDK {

    public static AnnotationHelper iPrivateDataConf;

    public synchronized static AnnotationHelper getPrivateDataConfApi() {
        if (iPrivateDataConf == null) {
            iPrivateDataConf = new AnnotationHelper();
        }
        return iPrivateDataConf;
    }
}
