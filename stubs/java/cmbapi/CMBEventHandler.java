// Stand-in for the CMB app-pay SDK's cmbapi.CMBEventHandler (not served): told the answer of a request.
package cmbapi;

public interface CMBEventHandler {

    void onResp(CMBResponse response);
}
