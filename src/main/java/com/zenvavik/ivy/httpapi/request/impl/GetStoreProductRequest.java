/*
 * Requests the products of one store from ivy.store.product.search, with results typed
 * StoreProducts. The constructor attaches an empty RequestParam whose storeId, sent under the key
 * storeId, the caller fills in.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.StoreProducts;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

/**
 * 门店里面所有的产品
 */

public class GetStoreProductRequest extends ObjectRequest<StoreProducts>{
	
	public GetStoreProductRequest(Context context,
			RequestCallback<?> listener) {
		super(context, listener);
		// The parameter object exists from construction on; storeId stays null until setStoreId is
		// called.
		this.setParam(new RequestParam());
	}
	
	@Override
	protected String getApiName() {
		return 	"ivy.store.product.search";
	}

	public static class RequestParam implements IRequestParam{
		
		@ParamName(name="storeId")
		private String storeId;

		public String getStoreId() {
			return storeId;
		}

		public void setStoreId(String storeId) {
			this.storeId = storeId;
		}
	}

}
