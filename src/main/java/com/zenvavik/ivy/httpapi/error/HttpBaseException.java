package com.zenvavik.ivy.httpapi.error;

/**
 * 业务异常类
 * 在发生http业务问题时，抛出此类的子类
 */
public class HttpBaseException extends Exception {
}
