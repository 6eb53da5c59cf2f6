/*
 * Requests keyword suggestions for a prefix from ivy.store.keyword.search, with results typed
 * SuggestedKeywords. The constructor attaches an empty RequestParam; callers set cityId and
 * prefixKeyword, each sent under its field name.
 */
package com.zenvavik.ivy.httpapi.request.impl;

import android.content.Context;

import com.zenvavik.ivy.httpapi.request.IRequestParam;
import com.zenvavik.ivy.httpapi.request.ObjectRequest;
import com.zenvavik.ivy.httpapi.request.RequestCallback;
import com.zenvavik.ivy.httpapi.request.result.SuggestedKeywords;
import com.zenvavik.ivy.util.ParamMapper.ParamName;

public class GetSuggestedKeywordRequest extends ObjectRequest<SuggestedKeywords>{

	/**
	 * The callback is a wildcard type, so the compiler does not check that the listener expects
	 * SuggestedKeywords.
	 */
	public GetSuggestedKeywordRequest(Context context, RequestCallback<?> listener) {
		super(context, listener);
		// Both parameters start null until their setters are called.
		this.setParam(new RequestParam());
	}

	@Override
	protected String getApiName() {
		return "ivy.store.keyword.search";
	}

	public static class RequestParam implements IRequestParam{

        @ParamName(name="cityId")
        private String cityId;
        /**
         * Sent under the key prefixKeyword and stored exactly as given, with no trimming or length
         * check here.
         */
        @ParamName(name = "prefixKeyword")
        private String prefixKeyword;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getPrefixKeyword() {
            return prefixKeyword;
        }

        public void setPrefixKeyword(String prefixKeyword) {
            this.prefixKeyword = prefixKeyword;
        }
    }

}
