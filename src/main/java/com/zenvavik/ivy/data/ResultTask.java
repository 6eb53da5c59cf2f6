/*
 * Wraps one request and its outcome so callers can attach a ResultCallback, start it, and tie it
 * to a fragment or activity lifecycle. Request callbacks call the notify methods, which store a
 * success result and forward events to the callback only while the bound TaskFragment is not
 * destroyed. A task that already holds a result reports it on start() without any request, which
 * is how cached data is delivered. Binding registers the task by key in a TaskFragment, so that
 * fragment's destruction cancels the request.
 */
package com.zenvavik.ivy.data;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import com.zenvavik.ivy.httpapi.request.BaseRequest;
import com.zenvavik.ivy.httpapi.request.RequestBuilder;
import com.zenvavik.ivy.util.FragmentUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class ResultTask<T> {
    final static String TAG = ResultTask.class.getSimpleName();

    /**
     * Shared by all tasks to make default keys unique within the process.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    /**
     * Used as the TaskFragment map key and for equality.
     */
    private String key;

    private ResultCallback<T> callback;

    private TaskFragment fragment;

    /**
     * A separate flag is needed because a null result still counts as a result.
     */
    private boolean hasResult = false;

    private T result;

    private BaseRequest request;

    public ResultTask(String key) {
        this.key = key;
    }

    /**
     * The default key is the current time in milliseconds and a running number, so two tasks
     * created in the same millisecond get different keys.
     */
    public ResultTask() {
        this("result-" + System.currentTimeMillis() + "-" + SEQUENCE.incrementAndGet());
    }

    public String getKey() {
        return key;
    }

    public void setResult(T result) {
        this.result = result;
        this.hasResult = true;
    }

    public ResultTask<T> setCallback(ResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Set the callback before calling start(), because a stored result is delivered synchronously
     * inside this call. With neither a result nor a request, nothing happens.
     */
    public ResultTask<T> start() {
        if (hasResult) {
            notifySuccess(result);
        } else if (request != null) {
            request.execute();
        }

        return this;
    }

    public synchronized void setRequest(BaseRequest request) {
        this.request = request;
    }

    public synchronized void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Does nothing when no request is set or the message is empty.
     */
    public ResultTask<T> setRequestMessage(String message) {
        if (request != null && !TextUtils.isEmpty(message)) {
            RequestBuilder.create(request).withMessage(message);
        }

        return this;
    }

    /**
     * A fragment not attached to an activity leaves the task unbound, so its events are never
     * suppressed by a lifecycle.
     */
    public ResultTask<T> bindFragment(Fragment fragment) {
        if (fragment.getActivity() == null) {
            return this;
        }

        return attachToManager(fragment.getChildFragmentManager());
    }

    public ResultTask<T> bindActivity(FragmentActivity activity) {
        return attachToManager(activity.getSupportFragmentManager());
    }

    /**
     * Tasks without a request, such as cache hits, are not bound. The TaskFragment is created once
     * per task; binding again reuses it and only re-registers the key.
     */
    private ResultTask<T> attachToManager(FragmentManager fragmentManager) {
        if (request == null) {
            return this;
        }

        String tag = TaskFragment.class.getSimpleName();

        TaskFragment taskFragment = fragment;
        if (taskFragment == null) {
            taskFragment = new TaskFragment();
            FragmentUtils.addFragment(fragmentManager, taskFragment, tag);
            fragment = taskFragment;
        }

        taskFragment.addTask(key, this);

        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ResultTask<?>) {
            String currentKey = this.key;
            String otherKey = ((ResultTask<?>) obj).getKey();

            // When either key is empty, equality falls back to identity.
            if (!TextUtils.isEmpty(currentKey) && !TextUtils.isEmpty(otherKey)) {
                return currentKey.equals(otherKey);
            }
        }

        return super.equals(obj);
    }

    private boolean isCallbackActive(ResultCallback<?> callback) {
        if (callback != null) {
            // Once the bound fragment is destroyed, every event for this task is dropped.
            if (fragment != null && fragment.isDestroyed()) {
                Log.d(TAG, "Activity is destoryed.");
                return false;
            }

            return true;
        }

        return false;
    }

    public void notifyStart() {
        if (isCallbackActive(callback)) {
            callback.onStart();
        }
    }

    public void notifyFinish() {
        // Removing the task from the fragment also calls cancel() on the request, and this happens
        // before onFinish runs.
        if (fragment != null) {
            fragment.removeTask(this);
        }

        if (isCallbackActive(callback)) {
            callback.onFinish();
        }
    }

    public void notifySuccess(T result) {
        // Storing the result means a later start() re-delivers it without a new request.
        setResult(result);

        if (isCallbackActive(callback)) {
            callback.onSuccess(result);
        }
    }

    public void notifyError(String status) {
        if (isCallbackActive(callback)) {
            callback.onError(status);
        }
    }
}
