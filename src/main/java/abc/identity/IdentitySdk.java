/*
 * Keeps device identity values in the app's private preferences, reached through one shared Client
 * instance. State only holds two volatile flags for callers to set and read; nothing here writes
 * them. getValue returns null for any name never stored, except OUID, which it creates on the
 * first read.
 */
package abc.identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device identity used by app.sdk.SdkEntry: State keeps whether init ran and what the check gave;
 * Client answers the check and reads identity values such as "OUID".
 */
public final class IdentitySdk {

    private IdentitySdk() {
    }

    public static final class State {
        public static volatile boolean initialized;
        public static volatile boolean checkResult;

        private State() {
        }
    }

    public static final class Client {

        private static final String PREFS = "identity_sdk";

        public static final class Holder {
            /**
             * Created once, lazily, when Holder is first touched, through the JVM's class
             * initialization.
             */
            public static final Client instance = new Client();

            private Holder() {
            }
        }

        private Client() {
        }

        /**
         * The check passes when the identity can be kept, that is, when a context is given.
         */
        public boolean check(Context context) {
            return context != null;
        }

        /**
         * Reads the named value; "OUID" is created once per install as a random id and then kept.
         */
        public synchronized String getValue(Context context, String name) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String value = prefs.getString(name, null);
            if (value == null && "OUID".equals(name)) {
                // Gives 32 hex characters; because getValue is synchronized, two threads cannot
                // create different ids.
                value = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(name, value).apply();
            }
            return value;
        }
    }
}
