/*
 * Completes its ResultTask with a null result when the coupons request succeeds, because the
 * response type is Void and carries nothing to pass on.
 */
package com.zenvavik.ivy.data;

class CouponsCallback extends RemoteDataSource.RemoteCallback<Void, Void> {
    final RemoteDataSource repository;

    CouponsCallback(RemoteDataSource repository, ResultTask<Void> task) {
        super(task);

        this.repository = repository;
    }

    @Override
    public void onSuccess(Void result) {
        task.notifySuccess(result);
    }
}
