package com.huawei.clpermission;

/** The answer to one permission request. */
public enum CLGrantResult {
    GRANT,
    DENIED
}
