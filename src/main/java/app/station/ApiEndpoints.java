/*
 * Holds the gateway address and the two operation names used by the ride code's network calls,
 * each read once from a system property when the class loads, with a built-in default. The fields
 * are public and not final, so code can replace them at run time; StationStore reads
 * STATION_LIST_URL again on every fetch.
 */
package app.station;

/**
 * Server address and operations of the Bluetooth ride code. They are settings: the gateway points at
 * this machine until the app sets its server.
 */
public final class ApiEndpoints {

    /** The mPaaS gateway that NetworkRequestHelper sends these operations to (setting "mgw.url"). */
    public static String GATEWAY_URL = System.getProperty("mgw.url", "http://localhost:18626/mgw.htm");

    /**
     * The gateway operation (operation-type) of the ride code's data, the metro server's ride-code
     * operation (setting "metro.ble.qrcode").
     */
    public static String QR_CODE_URL = System.getProperty("metro.ble.qrcode",
            "com.bangdao.metro.travel.user.getQrCodeOrRefresh.get");

    /** The gateway operation of the station list (setting "metro.ble.stations"). */
    public static String STATION_LIST_URL = System.getProperty("metro.ble.stations",
            "com.bangdao.metro.travel.blueTooth.getStationList.get");

    private ApiEndpoints() {
    }
}
