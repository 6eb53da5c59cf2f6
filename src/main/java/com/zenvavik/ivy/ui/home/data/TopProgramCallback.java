/*
 * Reduces the program list from loadTopPrograms to its first entry and posts it to the home
 * fragment's handler.
 */
package com.zenvavik.ivy.ui.home.data;

import com.zenvavik.common.util.CollectionUtils;
import com.zenvavik.ivy.data.ResultCallback;
import com.zenvavik.ivy.entity.Program;
import com.zenvavik.ivy.ui.home.HomeFragment;

import java.util.List;

class TopProgramCallback extends ResultCallback<List<Program>> {

	final HomeDataLoader loader;

	TopProgramCallback(HomeDataLoader loader) {
		this.loader = loader;
	}

	/**
	 * Posts MSG_UPDATE_PROGRAM with the first program, or null when the list is empty.
	 */
	@Override
	public void onSuccess(List<Program> programs) {
		Program program = null;
		if (!CollectionUtils.isEmpty(programs)) {
			program = programs.get(0);
		}

		// Null is posted as well, so the receiver must cope with a missing program.
		loader.postMessage(HomeFragment.MSG_UPDATE_PROGRAM, program);
	}
}
