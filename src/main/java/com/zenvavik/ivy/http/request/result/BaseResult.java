package com.zenvavik.ivy.http.request.result;

import java.io.Serializable;

/**
 * 执行请求返回的数据
 */
public interface BaseResult extends Serializable {
}
