package com.zenvavik.ivy.httpapi.request.result;

import java.io.Serializable;

/**
 * 基础结构
 */
public interface BaseResult extends Serializable {
}
