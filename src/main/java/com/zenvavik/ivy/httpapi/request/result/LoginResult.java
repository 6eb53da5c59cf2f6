/*
 * Holds what login returns: the two session tokens and the user's info, exposed through getters
 * only. update lets an existing instance take on a fresh result, so code holding the old reference
 * sees the new values.
 */
package com.zenvavik.ivy.httpapi.request.result;

import java.io.Serializable;

public class LoginResult implements BaseResult {

    private String accessToken;

    private String sessionId;

    private UserInfo userInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Copies all fields of the other result into this one, by reference.
     */
    public void update(LoginResult other) {
        // A null other throws NullPointerException before any field changes.
        this.accessToken = other.accessToken;
        this.sessionId = other.sessionId;
        this.userInfo = other.userInfo;
    }

    public static class UserInfo implements Serializable {

        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
