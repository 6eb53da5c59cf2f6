/*
 * Groups a store's product list, bank accounts and value-added services as three arrays. Each is
 * returned by reference through a getter and is null when never set.
 */
package com.zenvavik.ivy.http.request.result;

import com.zenvavik.ivy.entity.Autotrophic;
import com.zenvavik.ivy.entity.Bank;
import com.zenvavik.ivy.entity.Product;

public class StoreProducts implements BaseResult {

	/** 美食商品列表 */
	private Product[] productList;

	/** 功能账户 */
	private Bank[] bankList;

	/** 增值服务 */
	private Autotrophic[] autotrophicList;

	/**
	 * @return the productList
	 */
	public final Product[] getProductList() {
		return productList;
	}

	/**
	 * @return the bankList
	 */
	public final Bank[] getBankList() {
		return bankList;
	}

	/**
	 * @return the autotrophicList
	 */
	public final Autotrophic[] getAutotrophicList() {
		return autotrophicList;
	}
}
