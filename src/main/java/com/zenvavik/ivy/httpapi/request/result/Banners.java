/*
 * Result wrapper holding one Banner array, null until setList is called; the getter returns the
 * stored array itself.
 */
package com.zenvavik.ivy.httpapi.request.result;

import com.zenvavik.ivy.entity.Banner;

public class Banners implements BaseResult {

    private Banner[] list;

    public Banner[] getList() {
        return list;
    }

    public void setList(Banner[] list) {
        this.list = list;
    }
}
