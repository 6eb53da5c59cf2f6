/*
 * Holds the common API call outcome as a success flag, result text, code and message;
 * subErrorCode, subErrorMsg and solution have no getter here.
 */
package com.zenvavik.ivy.httpapi.request.result;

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
     * These getters are final, so subclasses cannot override them and always read the stored
     * fields.
     */
    public final boolean isSuccess() {
        return success;
    }

    public final String getResult() {
        return result;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

}
