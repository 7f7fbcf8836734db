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

import java.io.File;
import java.util.Arrays;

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
}
