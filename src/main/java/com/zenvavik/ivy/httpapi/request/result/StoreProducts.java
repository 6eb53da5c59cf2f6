/*
 * Result wrapper holding arrays of Product, Bank and Autotrophic entries for one response. Each
 * array is null until its setter is called, and each getter returns the stored reference. Nothing
 * here ties the three arrays together by index or count.
 */
package com.zenvavik.ivy.httpapi.request.result;

import com.zenvavik.ivy.entity.Autotrophic;
import com.zenvavik.ivy.entity.Bank;
import com.zenvavik.ivy.entity.Product;

public class StoreProducts implements BaseResult {

    private Product[] productList;

    private Bank[] bankList;

    private Autotrophic[] autotrophicList;

    public Product[] getProductList() {
        return productList;
    }

    public void setProductList(Product[] productList) {
        this.productList = productList;
    }

    public Bank[] getBankList() {
        return bankList;
    }

    public void setBankList(Bank[] bankList) {
        this.bankList = bankList;
    }

    public Autotrophic[] getAutotrophicList() {
        return autotrophicList;
    }

    public void setAutotrophicList(Autotrophic[] autotrophicList) {
        this.autotrophicList = autotrophicList;
    }

}
