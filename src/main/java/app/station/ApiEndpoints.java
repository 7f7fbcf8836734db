package app.station;

/**
 * Server addresses of the Bluetooth ride code. They are settings: they point at this machine until
 * the app sets its server.
 */
public final class ApiEndpoints {

    /** The mPaaS gateway that NetworkRequestHelper sends these operations to (setting "mgw.url"). */
    public static String GATEWAY_URL = System.getProperty("mgw.url", "http://localhost:18626/mgw.htm");

    public static String QR_CODE_URL = "http://127.0.0.1:8080/metro/ble/qrcode";

    public static String STATION_LIST_URL = "http://127.0.0.1:8080/metro/ble/stations";

    private ApiEndpoints() {
    }
}
