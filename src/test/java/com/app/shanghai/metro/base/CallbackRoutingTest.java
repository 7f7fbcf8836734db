/*
 * Feeds each server-call callback type the same streams through Observable.just and
 * Observable.error, and records every hook it reaches as text in one shared list. Checked
 * callbacks compare errCode with "9999", pass-through callbacks hand every answer on, and a thrown
 * error reaches the failure hook with an empty code and the exception message. The last two tests
 * use anonymous subclasses that override nothing, so they show what the default hooks do to the
 * view or to a toast. Each assertion is labelled with the callback's superclass name, so a failure
 * names the callback type that broke.
 */
package com.app.shanghai.metro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Where each server-call callback sends an answer: "9999" or any other errCode, a thrown error,
 * and what the default hooks tell the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class CallbackRoutingTest {

    /**
     * Shared by the view below and by every callback. Each loop clears it before subscribing the
     * next callback.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Logs each view call into calls. context returns the Robolectric application, so callbacks
     * that need a context get a working one.
     */
    private final BaseView view = new BaseView() {
        @Override
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showLoading() {
            calls.add("showLoading");
        }

        @Override
        public void hideLoading() {
            calls.add("hideLoading");
        }

        @Override
        public void showMsg(String msg) {
            calls.add("showMsg " + msg);
        }

        @Override
        public void onError(String msg) {
            calls.add("onError " + msg);
        }

        @Override
        public Boolean isDestory() {
            return false;
        }
    };

    /**
     * Builds the BaseResponse2 the callbacks branch on, with only errCode and errMsg set.
     */
    private static BaseResponse2 answer(String errCode, String errMsg) {
        BaseResponse2 answer = new BaseResponse2();
        answer.errCode = errCode;
        answer.errMsg = errMsg;
        return answer;
    }

    /**
     * Logs an answer by its errCode, or by String.valueOf for anything that is not a
     * BaseResponse2, such as "plain".
     */
    private static String text(Object t) {
        return t instanceof BaseResponse2 ? ((BaseResponse2) t).errCode : String.valueOf(t);
    }

    /** Routes to the success hook only on "9999" (or an answer that is no BaseResponse2). */
    private List<Observer<Object>> checkedCallbacks() {
        return Arrays.<Observer<Object>>asList(
                new ApiCallback<Object>(view) {
                    @Override
                    protected void onSuccess(Object t) {
                        calls.add("success " + text(t));
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        calls.add("failure " + errCode + " " + errMsg);
                    }
                },
                new ApiCallbackWithMessage<Object>(view) {
                    @Override
                    protected void onSuccess(Object t) {
                        calls.add("success " + text(t));
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        calls.add("failure " + errCode + " " + errMsg);
                    }
                },
                new BaseObserver<Object>(view) {
                    @Override
                    protected void onSuccess(Object t) {
                        calls.add("success " + text(t));
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        calls.add("failure " + errCode + " " + errMsg);
                    }
                });
    }

    /** Hand every answer to the success hook; the caller checks "9999" itself. */
    private List<Observer<Object>> passThroughCallbacks() {
        // The context is for ResponseCallbackWithToast. That class and PlainCallback name their
        // hooks next and onError, and those are overridden here to log the same text as the other
        // callbacks.
        Context context = RuntimeEnvironment.getApplication();
        return Arrays.<Observer<Object>>asList(
                new UncheckedApiCallback<Object>(view) {
                    @Override
                    protected void onSuccess(Object t) {
                        calls.add("success " + text(t));
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        calls.add("failure " + errCode + " " + errMsg);
                    }
                },
                new ResponseCallback<Object>(null) {
                    @Override
                    protected void onSuccess(Object t) {
                        calls.add("success " + text(t));
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        calls.add("failure " + errCode + " " + errMsg);
                    }
                },
                new ResponseCallbackWithToast<Object>(context) {
                    @Override
                    protected void next(Object t) {
                        calls.add("success " + text(t));
                    }

                    @Override
                    protected void onError(String errCode, String errMsg) {
                        calls.add("failure " + errCode + " " + errMsg);
                    }
                },
                new PlainCallback<Object>() {
                    @Override
                    protected void next(Object t) {
                        calls.add("success " + text(t));
                    }

                    @Override
                    protected void onError(String errCode, String errMsg) {
                        calls.add("failure " + errCode + " " + errMsg);
                    }
                });
    }

    @Test
    public void checkedCallbacksSendNineNineNineNineToSuccessAndOtherCodesToFailure() {
        for (Observer<Object> callback : checkedCallbacks()) {
            calls.clear();
            // Three items in one stream: "9999" reaches success, "3001" reaches failure with its
            // errMsg "no match", and "plain", which has no errCode, reaches success.
            Observable.just(answer("9999", "ok"), answer("3001", "no match"), "plain").subscribe(callback);
            // getSuperclass gives the library callback type, since each entry is an anonymous
            // subclass of it.
            assertEquals(callback.getClass().getSuperclass().getSimpleName(),
                    "[success 9999, failure 3001 no match, success plain]", calls.toString());
        }
    }

    @Test
    public void passThroughCallbacksSendEveryCodeToSuccess() {
        for (Observer<Object> callback : passThroughCallbacks()) {
            calls.clear();
            // Both answers reach success and are logged by errCode only, so the failing code shows
            // up as "success 3001".
            Observable.just(answer("9999", "ok"), answer("3001", "no match")).subscribe(callback);
            assertEquals(callback.getClass().getSuperclass().getSimpleName(),
                    "[success 9999, success 3001]", calls.toString());
        }
    }

    @Test
    public void aThrownErrorReachesTheFailureHookWithItsMessage() {
        List<Observer<Object>> all = new ArrayList<>(checkedCallbacks());
        all.addAll(passThroughCallbacks());
        for (Observer<Object> callback : all) {
            calls.clear();
            // The expected text has two spaces because the failure hook gets an empty errCode,
            // with the exception message as errMsg.
            Observable.error(new RuntimeException("timeout")).subscribe(callback);
            assertEquals(callback.getClass().getSuperclass().getSimpleName(),
                    "[failure  timeout]", calls.toString());
        }
    }

    @Test
    public void defaultFailureHooksHideLoadingAndTellTheScreen() {
        // Empty anonymous subclasses keep every default hook, so the view's logged calls show what
        // each default does.
        List<Observer<Object>> toOnError = Arrays.<Observer<Object>>asList(new ApiCallback<Object>(view) {
        }, new UncheckedApiCallback<Object>(view) {
        }, new BaseObserver<Object>(view) {
        });
        for (Observer<Object> callback : toOnError) {
            calls.clear();
            // A failing answer followed by a thrown error lets both default failure paths run on
            // one callback.
            Observable.just(answer("3001", "no match")).concatWith(Observable.error(new RuntimeException("timeout")))
                    .subscribe(callback);
            // The defaults hide loading and then pass the message to onError. UncheckedApiCallback
            // treats the 3001 answer as a success, so only the thrown error is logged.
            String expected = callback instanceof UncheckedApiCallback
                    ? "[hideLoading, onError timeout]" // UncheckedApiCallback leaves codes to its caller
                    : "[hideLoading, onError no match, hideLoading, onError timeout]";
            assertEquals(callback.getClass().getSuperclass().getSimpleName(), expected, calls.toString());
        }

        calls.clear();
        // ApiCallbackWithMessage sends a failing code's errMsg to showMsg instead of onError.
        Observable.just(answer("3001", "no match")).subscribe(new ApiCallbackWithMessage<Object>(view) {
        });
        assertEquals("[hideLoading, showMsg no match]", calls.toString());

        calls.clear();
        Observable.error(new RuntimeException("timeout")).subscribe(new ResultCallback<Object>(view) {
        });
        assertEquals("[hideLoading, onError timeout]", calls.toString());

        calls.clear();
        // ResponseCallback's defaults only hide loading: neither a failing code nor a thrown error
        // reaches showMsg or onError.
        Observable.just(answer("3001", "no match")).subscribe(new ResponseCallback<Object>(view) {
        });
        Observable.error(new RuntimeException("timeout")).subscribe(new ResponseCallback<Object>(view) {
        });
        assertEquals("[hideLoading, hideLoading]", calls.toString());
    }

    @Test
    public void contextCallbacksToastTheMessageOfAThrownError() {
        Context context = RuntimeEnvironment.getApplication();
        // ResponseCallbackWithToast shows a thrown error's message as a toast, which is read back
        // from ShadowToast.
        Observable.error(new RuntimeException("timeout 1")).subscribe(new ResponseCallbackWithToast<Object>(context) {
        });
        assertEquals("timeout 1", ShadowToast.getTextOfLatestToast());

        // The reset drops the toast above, so the null below shows that DataCallback's default
        // failure path raises no toast.
        ShadowToast.reset();
        Observable.error(new RuntimeException("timeout 4")).subscribe(new DataCallback<Object>() {
        });
        assertNull(ShadowToast.getLatestToast());
    }
}
