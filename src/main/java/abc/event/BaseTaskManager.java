package abc.event;

/**
 * Common base of the download task managers.
 */
public abstract class BaseTaskManager {
}
