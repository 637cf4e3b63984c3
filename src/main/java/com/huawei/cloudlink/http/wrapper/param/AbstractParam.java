package com.huawei.cloudlink.http.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Request;

import unnamed.ChainableRequest;
import unnamed.HttpRequestUtil;
import unnamed.RangeHeaders;

/**
 * What every request parameter holds: the URL, the method, the headers, the key-value parameters
 * (in the order they were added), an optional cache control and tag. Each subclass builds its own
 * body and request.
 */
public abstract class AbstractParam<P extends ChainableRequest> implements ChainableRequest<P> {
    public final String url;

    public final Method method;

    public final Headers.Builder headersBuilder = new Headers.Builder();

    public final Map<String, Object> params = new LinkedHashMap<>();

    public CacheControl cacheControl;

    public Object tag;

    public boolean assemblyEnabled = true;

    public AbstractParam(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    @Override
    @SuppressWarnings("unchecked")
    public P add(String key, Object value) {
        params.put(key, value);
        return (P) this;
    }

    @Override
    public boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public P addHeader(String name, String value) {
        headersBuilder.add(name, value);
        return (P) this;
    }

    @Override
    public Headers getHeaders() {
        return headersBuilder.build();
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * GET and HEAD, and a NoBodyParam whatever its method, carry the parameters in the query string;
     * other methods send them in the body.
     */
    @Override
    public String getUrl() {
        if (method == Method.GET || method == Method.HEAD || this instanceof NoBodyParam) {
            return unnamed.HttpRequestUtil.appendQueryParams(url, params);
        }
        return url;
    }

    @Override
    public String getSimpleUrl() {
        return url;
    }

    @Override
    public Method getMethod() {
        return method;
    }

    @Override
    public CacheControl getCacheControl() {
        return cacheControl;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    /** The request from the URL, method, headers and the subclass's body. */
    @Override
    public Request buildRequest() {
        return HttpRequestUtil.buildRequest(this);
    }

    /** Asks for the bytes from startByte to the end. */
    @Override
    @SuppressWarnings("unchecked")
    public P setRangeHeader(long startByte) {
        return (P) RangeHeaders.addOpenRangeHeader(this, startByte);
    }

    /** Asks for the bytes from startByte to endByte. */
    @Override
    @SuppressWarnings("unchecked")
    public P setRangeHeader(long startByte, long endByte) {
        return (P) RangeHeaders.addRangeHeader(this, startByte, endByte);
    }
}
