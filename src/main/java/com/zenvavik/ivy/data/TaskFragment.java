/*
 * Fragment that ties ResultTasks to its host's lifecycle. Tasks register by key and remove
 * themselves on finish, and all are cancelled when the fragment is destroyed, after which
 * ResultTask stops forwarding their events.
 */
package com.zenvavik.ivy.data;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class TaskFragment extends Fragment {
    /**
     * Keyed by task key, so a second task with the same key replaces the first; all access
     * synchronizes on this map.
     */
    Map<String, ResultTask<?>> tasks = new HashMap<>();

    private boolean destroyed = false;

    public void addTask(String key, ResultTask<?> task) {
        synchronized (tasks) {
            tasks.put(key, task);
        }
    }

    public void removeTask(ResultTask<?> task) {
        synchronized (tasks) {
            tasks.remove(task.getKey());
        }

        // Cancels the task even when its key was not in the map.
        task.cancel();
    }

    @Override
    public void onDestroy() {
        // Cancel every pending task bound to this fragment.
        synchronized (tasks) {
            for (Map.Entry<String, ResultTask<?>> entry : tasks.entrySet()) {
                entry.getValue().cancel();
            }

            tasks.clear();
        }

        // Set after cancelling, so ResultTask.isCallbackActive drops any later events.
        this.destroyed  = true;

        super.onDestroy();
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }
}
