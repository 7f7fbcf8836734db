/*
 * Declares one method turning a format, data and CertRule into a QrcodeInfo.
 */
package app.qrcode.offline;

import app.auth.CertRule;
import app.auth.QrcodeInfo;

public interface QrCodeProvider {
    QrcodeInfo createQrcodeInfo(String format, String data, CertRule authRule);
}
