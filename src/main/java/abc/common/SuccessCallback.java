/*
 * RxJava success consumer that forwards each emitted response, untyped, to onSuccess.
 */
package abc.common;

import io.reactivex.functions.Consumer;

/**
 * 请求成功的订阅者：应答对象交给onSuccess
 */
public abstract class SuccessCallback implements Consumer<Object> {

    @Override
    public void accept(Object response) {
        onSuccess(response);
    }

    public abstract void onSuccess(Object response);
}
