/*
 * Every report method funnels into write, which joins four fields with pipes and logs them at info
 * level through BleLog. A null code or detail becomes an empty field. The public methods only fix
 * the event name and status, so each kind of report has a stable prefix to search the log for.
 */
package abc.log;

/**
 * Event reports of the Bluetooth ride code (code building, gate packets, trips), written to the
 * log under the tag "BleReport" as "event|status|code|detail".
 */
public final class BleReport {

    private static final String TAG = "BleReport";

    /**
     * Error codes of the reports: 100xx building the code from server data, 200xx gate packets and
     * saving, 210xx Bluetooth.
     */
    public enum ErrorCode {
        Error10000, Error10001, Error10002, Error10003, Error10004, Error10005, Error10006,
        Error10008, Error10009, Error10011,
        Error20000, Error20001, Error20002, Error20003, Error20004, Error20005, Error20006,
        Error20007, Error20011,
        Error21001, Error21002, Error21003;

        /**
         * The number of the code, e.g. "10000".
         */
        public String getErrorCode() {
            // Strips the "Error" prefix from the constant name, so Error20011 gives "20011";
            // renaming a constant changes the reported code.
            return name().substring("Error".length());
        }
    }

    private BleReport() {
    }

    private static void write(String event, String status, String code, String detail) {
        // For example, report("ok", null, "x") logs "qrcode|ok||x"; the empty third field keeps
        // the columns in place.
        BleLog.info(TAG, event + "|" + status + "|" + (code == null ? "" : code) + "|" + (detail == null ? "" : detail));
    }

    public static void report(String status, String code, String detail) {
        write("qrcode", status, code, detail);
    }

    public static void reportError(String code) {
        // Leaves the detail field empty, as in "error|fail|10000|".
        write("error", "fail", code, null);
    }

    public static void reportError(String code, String detail) {
        write("error", "fail", code, detail);
    }

    /**
     * Gives the same output as the two-argument reportError.
     */
    public static void reportErrorDetail(String code, String detail) {
        write("error", "fail", code, detail);
    }

    public static void reportQrCode(String status, String code, String detail) {
        write("render", status, code, detail);
    }

    /**
     * The duration goes in the detail field, as in "refresh|ok||120".
     */
    public static void reportRefresh(String status, String costMillis) {
        write("refresh", status, null, costMillis);
    }

    public static void reportGatePacket(String packetHex) {
        write("gatePacket", "success", null, packetHex);
    }

    public static void reportAuthRequest(String packetHex) {
        write("authRequest", "success", null, packetHex);
    }

    public static void reportAuthResponse(String packetHex) {
        write("authResponse", "success", null, packetHex);
    }

    public static void reportSuccessResponse(String packetHex) {
        write("response", "success", null, packetHex);
    }

    public static void reportErrorResponse(String packetHex) {
        write("response", "fail", null, packetHex);
    }

    public static void reportEntry(boolean isBom, String stationGate, String stationName, String costMillis, String qrHex) {
        // For example, isBom true, gate G1, station S, 85 ms and hex AB give the detail "bom G1 S
        // 85ms AB".
        write("entry", "success", null, (isBom ? "bom " : "") + stationGate + " " + stationName + " " + costMillis + "ms " + qrHex);
    }

    public static void reportExit(boolean isBom, String stationGate, String stationName, String costMillis, String qrHex) {
        // Same layout as reportEntry, under the event name exit.
        write("exit", "success", null, (isBom ? "bom " : "") + stationGate + " " + stationName + " " + costMillis + "ms " + qrHex);
    }
}
