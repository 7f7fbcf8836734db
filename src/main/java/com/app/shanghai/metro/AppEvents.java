/*
 * Declares the event types posted on the app's EventBus, each a public static nested class, so a
 * subscriber picks one by the parameter type of its handler. Events are plain mutable holders: the
 * poster fills the public fields through a constructor or by assignment, and receivers read them
 * on delivery. An event class without fields carries its meaning by its class alone.
 */
package com.app.shanghai.metro;

import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.output.Station;

/**
 * The app's EventBus events. EventBus delivers by class, so each event has exactly one class.
 */
public class AppEvents {

    /**
     * Login state changed: success is true after a login, false after a logout; a silent change
     * asks receivers not to react visibly.
     */
    public static class LoginEvent {
        public boolean success;
        public boolean silent;

        /**
         * Leaves silent false, so receivers react visibly to this change.
         */
        public LoginEvent(boolean success) {
            this.success = success;
        }

        public LoginEvent(boolean success, boolean silent) {
            this.success = success;
            this.silent = silent;
        }
    }

    /**
     * A ride-code screen is shown; enabled asks for full screen brightness.
     */
    public static class ToggleEvent {
        public boolean enabled;

        public ToggleEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * A place was picked in the search screen. type is the request code of the screen that asked
     * for it; isMyLocation marks the user's own position.
     */
    public static class PointSelectEvent {
        public SearchPointBean point;
        public String type;
        public boolean isMyLocation;

        public PointSelectEvent(SearchPointBean point, String type, boolean isMyLocation) {
            this.point = point;
            this.type = type;
            this.isMyLocation = isMyLocation;
        }
    }

    public static class StationChoiceEvent {
        public Station station;

        public StationChoiceEvent(Station station) {
            this.station = station;
        }
    }

    /**
     * Network state: status 0 means disconnected.
     */
    public static class NetStatusEvent {
        /**
         * The class does not check the value; any status other than 0 is left to receivers to read
         * as connected.
         */
        public int status;

        public NetStatusEvent(int status) {
            this.status = status;
        }
    }

    /**
     * Has no fields: posting an instance is the whole message, and every subscriber to this class
     * receives it.
     */
    public static class ConfigChangeEvent {
    }

    public static class ModifySuccessEvent {
        public boolean success;

        public ModifySuccessEvent(boolean success) {
            this.success = success;
        }
    }

    public static class CollectChangedEvent {
    }

    public static class CollectEvent {
        public String type;

        public CollectEvent(String type) {
            this.type = type;
        }
    }

    /**
     * Answer of the WeChat login page: the authorization code, or a type for other outcomes.
     */
    public static class WeChatLoginEvent {
        public String code;
        public int type;

        /**
         * type stays 0 here, and with the int constructor code stays null, so exactly one of the
         * two fields is set by construction.
         */
        public WeChatLoginEvent(String code) {
            this.code = code;
        }

        public WeChatLoginEvent(int type) {
            this.type = type;
        }
    }

    public static class RefreshEvent {
    }

    /**
     * The user's picture changed; status "1" means a new picture was uploaded.
     */
    public static class ImageChangeEvent {
        public String status;

        public ImageChangeEvent(String status) {
            this.status = status;
        }
    }

    /**
     * Has no constructor: the poster creates it and assigns message afterwards, so message is null
     * until set.
     */
    public static class ImageChangeEvent2 {
        public String message;
    }

    /**
     * A pay authorization was confirmed: type is the confirmed action, source the screen it is for.
     */
    public static class PayAuthEvent {
        /**
         * Both fields start at their defaults (0 and null) and are assigned by the poster after
         * construction.
         */
        public int type;
        public String source;
    }

    /**
     * Result of buying a day ticket: status "01" or "02".
     */
    public static class DayBuyEvent {
        public String status;

        public DayBuyEvent(String status) {
            this.status = status;
        }
    }

    public static class ScanCodeEvent {
        public String url;
    }

    /**
     * Filled by assignment after construction; every field is null until the poster sets it.
     */
    public static class RegisterSuccessEvent {
        public String countryCode;
        public String userName;
        public String password;
    }

    public static class LoginSuccessEvent {
    }

    public static class LoginStatusEvent {
        public boolean isLogin;

        public LoginStatusEvent(boolean isLogin) {
            this.isLogin = isLogin;
        }
    }

    public static class CashPledgeEvent {
        public boolean isCashPledge;

        public CashPledgeEvent(boolean isCashPledge) {
            this.isCashPledge = isCashPledge;
        }
    }
}
