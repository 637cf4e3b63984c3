package com.huawei.cloudlink.http.wrapper.param;

/**
 * The HTTP method of a request. HttpRequestUtil sends the name as it stands, and puts the
 * parameters in the URL for GET and HEAD (and for a NoBodyParam whatever the method), in the body
 * otherwise.
 */
public enum Method {
    GET,
    HEAD,
    POST,
    PUT,
    PATCH,
    DELETE
}
