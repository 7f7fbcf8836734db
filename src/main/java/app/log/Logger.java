package app.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Formatter;

/**
 * log manager
 */
public class Logger {

    private Dispatcher dispatcher = new Dispatcher();

    /**
     * If the log needs to be output to the file, the app must be allowed to write to storage, or the log path can't be created.
     */
    private Logger(Builder builder) {
        // Listeners are added in builder order, and dispatch follows that order. The file
        // listener, if any, comes last.
        if (builder.listeners != null) {
            for (abc.listener.LogListener l : builder.listeners) {
                this.dispatcher.addListener(l);
            }
        }

        // File output needs both setFileEnabled(true) and a non-empty path. Otherwise file logging
        // is skipped without any error.
        if (builder.fileEnabled) {
            if (!TextUtils.isEmpty(builder.path)) {
                abc.filelog.FileLogListener fl = new abc.filelog.FileLogListener();
                if (builder.formatter == null) {
                    // A missing formatter gets a default one, which is also written back into the
                    // builder.
                    builder.formatter = new abc.format.LogFormatter();
                }
                fl.configure(builder.path, builder.formatter);
                fl.setTag(builder.tag);
                this.dispatcher.addListener(fl);
            }
        }

        // Level and async flags are pushed only to listeners present at this point. A listener
        // added to the dispatcher afterwards keeps its own settings.
        this.dispatcher.setLevel(builder.level);
        this.dispatcher.setAsync(builder.async);
    }

    public abc.listener.LogListener getDispatcher() {
        return dispatcher;
    }

    public static class Builder {
        /**
         * -1 means the level was never set. build() turns it into 0.
         */
        private int level = -1;
        private List<abc.listener.LogListener> listeners;
        private String tag;
        private Formatter formatter;
        private String path;
        private boolean async;
        private boolean fileEnabled;

        public Builder(Context context) {
            // The return value is unused, but a null context throws here.
            context.getApplicationContext();
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder addListener(abc.listener.LogListener listener) {
            if (this.listeners == null) {
                this.listeners = new ArrayList<abc.listener.LogListener>();
            }
            this.listeners.add(listener);
            return this;
        }

        public Builder setPath(String path) {
            // Unlike the other setters, this one rejects an empty path immediately.
            if (TextUtils.isEmpty(path)) {
                throw new IllegalArgumentException("Unexpected path");
            }

            File file = new File(path);
            if (!file.exists()) {
                // A failed mkdirs is only logged. The path is still stored, and the file listener
                // will be configured with it.
                if (!file.mkdirs()) {
                    Log.e("Logger", "Make dir fail, please check permission.");
                }
            }
            this.path = path;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder setAsync(boolean async) {
            this.async = async;
            return this;
        }

        public Logger build() {
            // With no setLevel call, or with setLevel(-1), the level becomes 0.
            if (this.level == -1) {
                this.level = 0;
            }
            return new Logger(this);
        }

        public Builder setFileEnabled(boolean fileEnabled) {
            this.fileEnabled = fileEnabled;
            return this;
        }
    }

    /**
     * Log distribution. Responsible for log distribution to each listener。
     */
    class Dispatcher implements abc.listener.LogListener {

        private List<abc.listener.LogListener> listeners;

        @Override
        public void exception(String tag, Throwable e) {
            if (this.listeners != null) {
                for (abc.listener.LogListener l : this.listeners) {
                    l.exception(tag, e);
                }
            }
        }

        @Override
        public void error(String tag, String message) {
            if (this.listeners != null) {
                for (abc.listener.LogListener l : this.listeners) {
                    l.error(tag, message);
                }
            }
        }

        @Override
        public void warn(String tag, String message) {
            if (this.listeners != null) {
                for (abc.listener.LogListener l : this.listeners) {
                    l.warn(tag, message);
                }
            }
        }

        @Override
        public void info(String tag, String message) {
            if (this.listeners != null) {
                for (abc.listener.LogListener l : this.listeners) {
                    l.info(tag, message);
                }
            }
        }

        @Override
        public void debug(String tag, String message) {
            if (this.listeners != null) {
                for (abc.listener.LogListener l : this.listeners) {
                    l.debug(tag, message);
                }
            }
        }

        @Override
        public void setAsync(boolean async) {
            if (this.listeners != null) {
                for (abc.listener.LogListener l : this.listeners) {
                    l.setAsync(async);
                }
            }
        }

        @Override
        public void setLevel(int level) {
            if (this.listeners != null) {
                for (abc.listener.LogListener l : this.listeners) {
                    l.setLevel(level);
                }
            }
        }

        public void addListener(abc.listener.LogListener listener) {
            // The list is created on the first add and is never removed or cleared.
            if (this.listeners == null) {
                this.listeners = new ArrayList<abc.listener.LogListener>();
            }
            this.listeners.add(listener);
        }
    }
}
