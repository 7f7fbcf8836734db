/*
 * Lazily created BaseTaskManager singleton: the holder class builds the one instance on the first
 * getInstance call, through JVM class initialization.
 */
package download;

import abc.event.BaseTaskManager;

public class TaskManager extends BaseTaskManager {

    private static class Holder {
        private static final TaskManager instance = new TaskManager();
    }

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return Holder.instance;
    }
}
