/*
 * Holds a result payload that pairs an array of ExpireProductRule entries with a long expiry
 * value. It implements BaseResult, so it can be used wherever that type is expected, and it only
 * exposes plain getters and setters with no checks.
 */
package com.zenvavik.ivy.httpapi.request.result.appreport;

import com.zenvavik.ivy.entity.ExpireProductRule;
import com.zenvavik.ivy.httpapi.request.result.BaseResult;

public class ExpireProductRules implements BaseResult {

    private ExpireProductRule[] expireRuleList;

    /**
     * Stays 0 until setExpireTime is called; no unit or range is enforced here.
     */
    private long expireTime;


    public ExpireProductRule[] getExpireRuleList() {
        return expireRuleList;
    }

    public void setExpireRuleList(ExpireProductRule[] expireRuleList) {
        this.expireRuleList = expireRuleList;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
