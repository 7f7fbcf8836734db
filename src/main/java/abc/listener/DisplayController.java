/*
 * Callbacks that drive the ride-code screen, from showing or clearing a code, through its error
 * states, to gate contact and the summary of a finished trip.
 */
package abc.listener;

/**
 * What the ride-code screen shows.
 */
public interface DisplayController {
    void clearQrCode();

    void showQrCode(String qrHex, byte[] image, int direction);

    void onQrCodeFailed();

    void onQrCodeExpiring();

    void onPhoneTimeError();

    void onMaglevNotSupported();

    void onGateConnected();

    void onGateInteractionEnd();

    void onTripCompleted(String cardType, int travelType, String inStationName, String inStationCode,
                         String inGateCode, String inTime, String outStationName, String outStationCode,
                         String outGateCode, String outTime, int inOrOutType, boolean isBomReply);
}
