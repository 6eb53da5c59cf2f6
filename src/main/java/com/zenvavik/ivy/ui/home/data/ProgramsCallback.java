package com.zenvavik.ivy.ui.home.data;

import android.os.Bundle;

import com.zenvavik.ivy.data.ResultCallback;
import com.zenvavik.ivy.httpapi.request.result.Programs;

class ProgramsCallback extends ResultCallback<Programs> {

    final HomeDataLoader loader;

    ProgramsCallback(HomeDataLoader loader) {
        this.loader = loader;
    }

    /**
     * Packs the three programs into a Bundle for message 7. The receiver must read them back under
     * these same keys.
     */
    @Override
    public void onSuccess(Programs psw) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("topProgram", psw.getBigProgram());
        bundle.putSerializable("leftProgram", psw.getLeftProgram());
        bundle.putSerializable("rightProgram", psw.getRightProgram());
        loader.postBundle(7, bundle);
    }

}
