/*
 * An AuthCallback whose onSuccess and onFail both do nothing, for callers that need no
 * notification.
 */
package app.qrcode;

import abc.callback.AuthCallback;

class NoOpAuthCallback implements AuthCallback {

    @Override public void onFail(boolean isNeedSessionAuth, String errorCode, String errorMsg) {

    }

    @Override public void onSuccess() {

    }
}
