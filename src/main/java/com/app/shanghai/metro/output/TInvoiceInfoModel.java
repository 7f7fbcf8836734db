/*
 * Serializable invoice record with an id, travel flow number, payee name, apply status, download
 * file, order type and preview image URL, all strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class TInvoiceInfoModel implements Serializable {
    public String id;
    public String travelFlowNumber;
    public String payeeRegisterName;
    public String applyStatus;
    public String downloadFile;
    public String orderType;
    public String previewImageUrl;
}
