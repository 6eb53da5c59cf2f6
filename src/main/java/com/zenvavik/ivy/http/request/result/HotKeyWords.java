/*
 * Holds the hot keyword array; getHotKeywords returns that array itself, which may be null.
 */
package com.zenvavik.ivy.http.request.result;

import com.zenvavik.ivy.entity.Keyword;

public class HotKeyWords  implements BaseResult{

	private Keyword[] hotKeywords;

	/**
	 * @return the hotKeywords
	 */
	public final Keyword[] getHotKeywords() {
		return hotKeywords;
	}
}
