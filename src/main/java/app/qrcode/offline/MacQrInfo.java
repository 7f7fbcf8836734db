/*
 * Holds the fields of the MAC code, which encode joins in declaration order with no separators;
 * serialNo is "00" unless the generator sets it.
 */
package app.qrcode.offline;

/**
 * Code carrying MACs instead of a signature: certificate info, issue time, serial number, MAC
 * seed, account MAC, terminal MAC.
 */
class MacQrInfo extends QrInfo {

    String certInfo;
    String timestamp;
    String serialNo = "00";
    String macSeed;
    String accountMac;
    String terminalMac;

    @Override
    public String encode() {
        return certInfo + timestamp + serialNo + macSeed + accountMac + terminalMac;
    }
}
