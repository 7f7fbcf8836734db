/*
 * Carries a single certNo string.
 */
package com.app.shanghai.metro.input;

public class MetroaccountCertificateverifyPostReq {
    public String certNo;
}
