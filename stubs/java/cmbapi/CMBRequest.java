// Stand-in for the CMB app-pay SDK's cmbapi.CMBRequest (not served): a payment request.
package cmbapi;

public class CMBRequest {
    public String requestData;
    public String CMBJumpAppUrl;
    public String CMBH5Url;
    public String method;
    public boolean isShowNavigationBar;
}
