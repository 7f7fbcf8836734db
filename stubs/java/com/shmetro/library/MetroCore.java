// Stand-in for com.shmetro.library.MetroCore (Shanghai metro ride-code library, not served): the
// library's static queries on the saved ride code. Written from the callers (ride tab, family
// tickets, day tickets, wallet, cloud BOM); the answers come from what the project's own
// abc.metro.QrBleAdvertiser saves (the trip-state file of each card) and from the code bytes of
// abc.metro.MetroQrCodeOperator128.
package com.shmetro.library;

import abc.metro.MetroQrCodeOperator128;
import app.station.ByteUtil;
import app.station.DeviceKeyUtil;
import app.station.FileStore;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.metro.ui.bluetooth.MetroStationList;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class MetroCore {

    /**
     * Name of the trip-state file QrBleAdvertiser writes in each user's folder after the card's
     * file key.
     */
    private static final String STATUS_FILE = "status.metro";

    /**
     * Offset of the 4-byte enable time in the 128-byte code (after the ticket subtype at 68).
     */
    private static final int ENABLE_TIME_OFFSET = 69;

    /**
     * The code's times are seconds of the UTC+8 clock.
     */
    private static final long UTC8_SECONDS = 28800;

    /**
     * Trip state of a card: -1 when nothing is saved for it, 1 when the last gate passage was an
     * entry ("in"), 0 otherwise. userId is the folder the code files are saved under, cardKey the
     * card's cipher key (the mobile number, plus the code index for family and day-ticket codes).
     * The state is kept per card, whatever the pay channel.
     */
    public static int getTicketState(String userId, int payChannel, String cardKey) {
        String path = FileStore.getRootPath() + File.separator + userId + File.separator
                + DeviceKeyUtil.getFileKey(cardKey) + STATUS_FILE;
        byte[] status = FileStore.readFile(path);
        if (status == null) {
            return -1;
        }
        return "in".equals(ByteUtil.bytesToString(status)) ? 1 : 0;
    }

    /**
     * Enable time of the code in use, in milliseconds; 0 when there is no code or it was never
     * enabled.
     */
    public static long getActiveTime() {
        byte[] data = MetroQrCodeOperator128.data;
        if (data == null || data.length < ENABLE_TIME_OFFSET + 4) {
            return 0;
        }
        long seconds = Long.parseLong(ByteUtil.bytesToHexString(
                Arrays.copyOfRange(data, ENABLE_TIME_OFFSET, ENABLE_TIME_OFFSET + 4)), 16);
        if (seconds == 0) {
            return 0;
        }
        return (seconds - UTC8_SECONDS) * 1000L;
    }

    /**
     * The 128 bytes of the code in use, null when there is none.
     */
    public static byte[] getQrBytes() {
        return MetroQrCodeOperator128.data;
    }

    /**
     * The code in use as hex text, empty when there is none.
     */
    public static String getQrcode() {
        return MetroQrCodeOperator128.data == null ? "" : MetroQrCodeOperator128.getDataHex();
    }

    /**
     * The trip a code records (the cloud ticket office): qrcodeData is the code as hex
     * text, as the ticket office answers it after fixing an entry or exit. Its entry and exit
     * terminal numbers (bytes 29-32 and 37-40: station code then gate, 2 bytes each) and times
     * (bytes 33-36 and 41-44, seconds of the UTC+8 clock) give inStationNo, inGateNo,
     * inStationName, inTime and the same out fields (times as "yyyy-MM-dd HH:mm:ss", names from
     * MetroStationList); a terminal of zeros gives no fields. direction 1 reads only the entry,
     * any other value both. cardType is the pay channel (1 metropay, 2 wechatmetropay, 3
     * unionmetropay). The code is not encrypted here, so accountKey and systemCode are not needed
     * to read it.
     */
    public static HashMap<String, String> parseQrcodeData(Context context, String qrcodeData, int direction,
                                                          String accountKey, int payChannel, String systemCode) {
        byte[] code = ByteUtil.hexToBytes(qrcodeData);
        HashMap<String, String> trip = new HashMap<>();
        putPassage(trip, "in", code, 29, 33);
        if (direction != 1) {
            putPassage(trip, "out", code, 37, 41);
        }
        trip.put("cardType", String.valueOf(payChannel));
        return trip;
    }

    private static void putPassage(HashMap<String, String> trip, String side, byte[] code, int terminalOffset,
                                   int timeOffset) {
        String terminal = ByteUtil.bytesToHexString(Arrays.copyOfRange(code, terminalOffset, terminalOffset + 4));
        if ("00000000".equals(terminal)) {
            return;
        }
        String stationNo = terminal.substring(0, 4);
        trip.put(side + "StationNo", stationNo);
        trip.put(side + "GateNo", terminal.substring(4));
        trip.put(side + "StationName", stationName(stationNo));
        long seconds = Long.parseLong(ByteUtil.bytesToHexString(Arrays.copyOfRange(code, timeOffset, timeOffset + 4)), 16);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        trip.put(side + "Time", format.format(new Date((seconds - UTC8_SECONDS) * 1000L)));
    }

    /** The name of a station code in MetroStationList, "" for a code it does not hold. */
    private static String stationName(String stationNo) {
        JSONArray stations = JSON.parseArray(MetroStationList.stationJson);
        for (int i = 0; i < stations.size(); i++) {
            JSONObject station = stations.getJSONObject(i);
            String mark = station.getString("stationMark");
            if (mark != null && mark.startsWith(stationNo)) {
                return station.getString("stationNameCn").trim();
            }
        }
        return "";
    }
}
