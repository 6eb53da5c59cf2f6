package com.zenvavik.ivy.httpapi.request;

import java.io.Serializable;

/**
 * 请求参数接口
 */
public interface IRequestParam extends Serializable {
}
