package com.zenvavik.ivy.http.request.result;

/**
 * 通用的接口返回
 */
public class CommonResponse implements BaseResult {
    /**
     * API业务结果
     */
    private boolean success;

    /**
     * 调用API的信息
     */
    private String result;

    /**
     * 错误码
     */
    private int code;
    /**
     * 错误消息
     */
    private String msg;

    /**
     * 详细错误码
     */
    private String subErrorCode;

    /**
     * 详细错误描述
     */
    private String subErrorMsg;

    /**
     * 解反馈bug或联系厂商的方法
     */
    private String solution;


    /**
     * Only the success flag has a getter; code, msg and the other fields are not read here.
     */
    public final boolean isSuccess() {
        return success;
    }

}
