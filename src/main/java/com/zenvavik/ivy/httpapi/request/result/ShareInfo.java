/*
 * Holds the content, title, picture URL and share URL for sharing, with getters and a bulk copy
 * from another instance.
 */
package com.zenvavik.ivy.httpapi.request.result;

public class ShareInfo implements BaseResult {

	private String content;
	private String  title;
	private String picUrl;
	private String shareUrl;

	public final String getContent() {
		return content;
	}
	
	

	public final String getPicUrl() {
		return picUrl;
	}



	public final String getShareUrl() {
		return shareUrl;
	}



	public final String getTitle() {
		return title;
	}



	/**
	 * Overwrites all four fields, including with nulls from other. Passing null for other throws a
	 * NullPointerException.
	 */
	public final void update(ShareInfo other) {
		this.content = other.content;
		this.title = other.title;
		this.picUrl = other.picUrl;
		this.shareUrl = other.shareUrl;		
	}
}
