// Stand-in for the Weibo client's single sign-on AIDL interface com.sina.sso.RemoteSSO (not served):
// the package and activity of the Weibo login screen. Stub.asInterface answers only a binder that
// carries the interface in this process, else null.
package com.sina.sso;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteSSO extends IInterface {
    String getPackageName() throws RemoteException;

    String getActivityName() throws RemoteException;

    abstract class Stub extends android.os.Binder implements RemoteSSO {
        private static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";

        public static RemoteSSO asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, unlike the AIDL-generated Stub, which
            // wraps it in a proxy.
            return iin instanceof RemoteSSO ? (RemoteSSO) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
