// Stand-in for the CMB app-pay SDK's cmbapi.CMBResponse (not served): the answer to a request.
package cmbapi;

public class CMBResponse {
    public int respCode;
    public String respMsg;
}
