/*
 * Holds banners and a program list. Three lookups each scan actList for the first program of type
 * 1, 2 or 3. The banner array list has no accessor here.
 */
package com.zenvavik.ivy.http.request.result;

import com.zenvavik.ivy.entity.Banner;
import com.zenvavik.ivy.entity.Program;

public class Programs implements BaseResult {

	private Banner[] list;

	/** 活动列表 */
	private Program[] actList;

	/**
	 * Linear scan in array order: with two type-1 programs the earlier one wins. Returns null when
	 * actList is null or has no match. A null element would throw when getType is called.
	 */
	public final Program findProgramOfType1() {
		if (actList != null)
			for (Program program : actList) {
				if (1 == program.getType()) {
					return program;
				}
			}
		return null;
	}

	public final Program findProgramOfType2() {
		if (actList != null)
			for (Program program : actList) {
				if (2 == program.getType()) {
					return program;
				}
			}
		return null;
	}

	public final Program findProgramOfType3() {
		if (actList != null)
			for (Program program : actList) {
				if (3 == program.getType()) {
					return program;
				}
			}
		return null;
	}
}
