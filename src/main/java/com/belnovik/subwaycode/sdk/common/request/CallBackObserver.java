/*
 * Adapts an RxJava stream to an RPOnHttpCallBack. Each RPBaseResponse item goes to success or
 * failure by its macSuccess flag, while other items and stream errors become failures. The
 * subscription is disposed on completion or error.
 */
package com.belnovik.subwaycode.sdk.common.request;

import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CallBackObserver<T> implements Observer<T> {

    private Disposable disposable;
    private RPOnHttpCallBack callBack;

    public CallBackObserver(RPOnHttpCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that onComplete and onError can dispose it. RxJava calls onSubscribe first, so
        // it is set before either of them runs.
        disposable = d;
    }

    @Override
    public void onComplete() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (callBack != null) {
            // Stream errors pass an empty code and the throwable's message, which may be null.
            callBack.onFailed("", throwable.getMessage());
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onNext(T o) {
        if (o instanceof RPBaseResponse) {
            RPBaseResponse basicResponse = (RPBaseResponse) o;
            boolean maCSuccess = basicResponse.macSuccess();
            if (maCSuccess) {
                if (callBack != null) {
                    callBack.onSuccessful(((RPBaseResponse) o));
                }
            } else {
                if (callBack != null) {
                    callBack.onFailed(basicResponse.getResCode(), basicResponse.getResMessage());
                }
            }
        } else {
            if (callBack != null) {
                // Items that are not an RPBaseResponse fail with an empty code and a fixed
                // message.
                callBack.onFailed("", "数据模型错误");
            }
        }
    }
}
