/*
 * Runnable that hideProgress posts on the handler; when it runs, it dismisses the given activity's
 * loading dialog.
 */
package com.zenvavik.ivy;

class DismissDialogTask implements Runnable {
    final BaseActivity activity;

    DismissDialogTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        activity.dismissProgress();

    }

}
