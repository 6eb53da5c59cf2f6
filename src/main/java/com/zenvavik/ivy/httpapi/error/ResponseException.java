/*
 * Carries an optional CommonResponse in a public final field, so catch blocks can read it
 * directly.
 */
package com.zenvavik.ivy.httpapi.error;

import com.zenvavik.ivy.httpapi.request.result.CommonResponse;

/**
 * 报文返回异常        <br>
 * 当返回的报文头包含调用错误或各类异常时可抛出此异常
 */
public class ResponseException extends HttpBaseException {

    /**
     * Set once per constructor; it is null when the no-argument constructor was used, so readers
     * must check for null.
     */
    public final CommonResponse commonResponse;

    /**
     * 无参数的构造方法
     */
    public ResponseException() {
        commonResponse = null;
    }

    /**
     * 通常包含http返回的报文头信息
     *
     * @param commonResponse
     */
    public ResponseException(CommonResponse commonResponse) {
        this.commonResponse = commonResponse;
    }

}
