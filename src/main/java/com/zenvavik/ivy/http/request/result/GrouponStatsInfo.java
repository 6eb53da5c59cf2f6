/*
 * Wraps a single statistics string, which stays null until it is populated.
 */
package com.zenvavik.ivy.http.request.result;

public class GrouponStatsInfo implements BaseResult{

	private String statInfo;

	public final String getStatInfo() {
		return statInfo;
	}
}
