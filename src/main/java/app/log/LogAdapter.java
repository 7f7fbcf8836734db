package app.log;

/**
 * Log accessor。
 */
public class LogAdapter {

    /**
     * Static, so it applies to every adapter. Nothing shown changes it from true.
     */
    private static boolean enabled = true;

    private Logger logger;

    private LogAdapter(Logger logger) {
        this.logger = logger;
    }

    /**
     * get a new instance of adapter which wrap logger
     */
    public static LogAdapter create(Logger logger) {
        return new LogAdapter(logger);
    }

    private abc.listener.LogListener getDispatcher() {
        return logger.getDispatcher();
    }

    /**
     * Every logging method silently does nothing when the adapter is disabled or when it wraps a
     * null logger.
     */
    private boolean isReady() {
        return enabled && this.logger != null;
    }

    private static synchronized String formatMessage(String type, String version, String model, String message) {
        // Produces " Android <version> <model> <message>". For example, version 12, model X and
        // message hi give " Android 12 X hi".
        return " Android " + version + " " + model + " " + message;
    }

    /**
     * debug
     */
    public void debug(String tag, String message) {
        if (isReady()) {
            getDispatcher().debug(tag, message);
        }
    }

    /**
     * info
     */
    public void info(String tag, String version, String model, String message) {
        if (isReady()) {
            getDispatcher().info(tag, formatMessage("info", version, model, message));
        }
    }

    /**
     * exception
     */
    public void exception(String tag, Throwable e) {
        if (isReady()) {
            getDispatcher().exception(tag, e);
        }
    }

    /**
     * warning without details
     */
    public void warn(String tag, String message) {
        if (isReady()) {
            getDispatcher().warn(tag, message);
        }
    }

    /**
     * warning with details
     */
    public void warnDetailed(String tag, String version, String model, String message) {
        if (isReady()) {
            getDispatcher().warn(tag, formatMessage("warning", version, model, message));
        }
    }

    /**
     * error
     */
    public void error(String tag, String message) {
        if (isReady()) {
            getDispatcher().error(tag, message);
        }
    }

    /**
     * error with details
     */
    public void errorDetailed(String tag, String version, String model, String message) {
        if (isReady()) {
            getDispatcher().error(tag, formatMessage("error", version, model, message));
        }
    }
}
