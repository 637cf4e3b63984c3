package com.huawei.cloudlink.http.wrapper.param;

import unnamed.RangeHeaders;
import unnamed.RequestBuilders;
import unnamed.ChainableRequest;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 无body参数请求.
 */
public class NoBodyParam extends AbstractParam {
    public static final long serialVersionUID = 7447503915459892223L;

    /**
     * 构造方法.
     *
     * @param url    请求的url
     * @param method 请求的方法
     */
    public NoBodyParam(String url, Method method) {
        super(url, method);
    }

    /**
     * 获取RequestBody.
     *
     * @return RequestBody
     */
    @Override
    public final RequestBody getRequestBody() {
        // The body is always null, and the method is final so subclasses cannot supply one.
        return null;
    }

    /**
     * 获取构建的Request.
     *
     * @return Request
     */
    @Override
    public Request buildRequest() {
        // Because the body is null, the request is built from the URL, method and headers only.
        return RequestBuilders.build(this);
    }

    /**
     * 设置范围请求头.
     *
     * @param from bytes 从第几个字节开始
     * @return Param
     */
    @Override
    public ChainableRequest setRangeHeader(long from) {
        return RangeHeaders.addOpenRangeHeader(this, from);
    }

    /**
     * 设置范围请求头.
     *
     * @param from bytes 从第几个字节开始
     * @param to bytes 到第几个字节结束
     * @return Param
     */
    @Override
    public ChainableRequest setRangeHeader(long from, long to) {
        return RangeHeaders.addRangeHeader(this, from, to);
    }
}
