package com.zenvavik.ivy.ui.home.data;

import android.os.Bundle;

import com.zenvavik.ivy.data.ResultCallback;
import com.zenvavik.ivy.httpapi.request.result.Programs;
import com.zenvavik.ivy.ui.home.HomeFragment;

class ProgramsCallback extends ResultCallback<Programs> {

    final HomeDataLoader loader;

    ProgramsCallback(HomeDataLoader loader) {
        this.loader = loader;
    }

    /**
     * Packs the three programs into a Bundle for MSG_UPDATE_PROGRAM_THREE. The receiver must read
     * them back under these same keys.
     */
    @Override
    public void onSuccess(Programs programs) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("topProgram", programs.getBigProgram());
        bundle.putSerializable("leftProgram", programs.getLeftProgram());
        bundle.putSerializable("rightProgram", programs.getRightProgram());
        loader.postBundle(HomeFragment.MSG_UPDATE_PROGRAM_THREE, bundle);
    }

}
