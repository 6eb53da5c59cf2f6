/*
 * Parameter base carrying accessToken and sessionId. Subclasses extend it, and because ParamMapper
 * walks superclass fields, both session keys are sent alongside the subclass's own fields. Values
 * never set stay null and are omitted.
 */
package com.zenvavik.ivy.httpapi.request;

import com.zenvavik.ivy.util.ParamMapper;

/**
 * The signed-in user's session, sent with the requests that need it.
 */
public class UserRequestParam implements IRequestParam {

    @ParamMapper.ParamName(name = "accessToken")
    private String accessToken;

    @ParamMapper.ParamName(name = "sessionId")
    private String sessionId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
