// Stand-in for the CMB (China Merchants Bank) app-pay SDK's factory cmbapi.CMBApiFactory (not served
// by any registry): makes and keeps the one CMBApi of the app.
package cmbapi;

import android.app.Activity;

public class CMBApiFactory {

    private static CMBApi api;

    public static synchronized CMBApi createCMBAPI(Activity activity, String appId) {
        api = new CMBApi(appId);
        return api;
    }

    /** The CMBApi made last, or null before createCMBAPI. */
    public static synchronized CMBApi getCMBApi() {
        return api;
    }
}
