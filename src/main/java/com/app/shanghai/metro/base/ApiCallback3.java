package com.app.shanghai.metro.base;

/**
 * Observer of one call made for a screen, as ApiCallback: an answer with errCode "9999" (or one
 * that is no BaseResponse2) reaches onSuccess; any other errCode, and a failed call, reach
 * onFailure, which by default hides the loading indicator and passes the message to onError.
 */
public abstract class ApiCallback3<T> extends ApiCallback<T> {

    public ApiCallback3(BaseView view) {
        super(view);
    }
}
