// Stand-in for Alipay Inside com.alipay.android.phone.inside.service.InsideOperationService (not
// served): runs an Inside action (bus-code auth, card receipt, card list, QR generation, logout) in the Alipay
// app. Here no Alipay app is present: every auth, card and QR action answers FAILED (the user did not
// authorise) unless a test's own call to answer(...) sets its result; logout answers SUCCESS. Like the
// real service it refuses to run on the main thread.
package com.alipay.android.phone.inside.service;

import android.content.Context;
import android.os.Looper;

import com.alipay.android.phone.inside.api.model.account.AccountLogoutModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.model.traffic.UnifyTrafficGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.account.AccountLogoutCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusCardListCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode;

import java.util.HashMap;
import java.util.Map;

public class InsideOperationService {

    /**
     * Thrown when startAction is called on the main thread.
     */
    public static class RunInMainThreadException extends Exception {
        public RunInMainThreadException(String message) {
            super(message);
        }
    }

    private static final InsideOperationService INSTANCE = new InsideOperationService();

    private final Map<Class<?>, OperationResult<?>> answers = new HashMap<>();

    public static InsideOperationService getInstance() {
        return INSTANCE;
    }

    /**
     * Test hook: the result every later startAction with a model of this class returns; null goes
     * back to the default answer.
     */
    public synchronized void answer(Class<?> modelClass, OperationResult<?> result) {
        if (result == null) {
            answers.remove(modelClass);
        } else {
            answers.put(modelClass, result);
        }
    }

    public synchronized OperationResult startAction(Context context, Object model) throws RunInMainThreadException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RunInMainThreadException("startAction must not run on the main thread");
        }
        OperationResult<?> answer = answers.get(model.getClass());
        if (answer != null) {
            return answer;
        }
        if (model instanceof BusAuthModel) {
            return new OperationResult<>(BusAuthCode.FAILED, null);
        }
        if (model instanceof BusReceiveCardModel) {
            return new OperationResult<>(BusReceiveCardCode.FAILED, null);
        }
        if (model instanceof UnifyTrafficGenModel) {
            return new OperationResult<>(UnifyTrafficGenCode.FAILED, null);
        }
        if (model instanceof BusGenModel) {
            return new OperationResult<>(BusGenCode.FAILED, null);
        }
        if (model instanceof BusCardListModel) {
            return new OperationResult<>(BusCardListCode.FAILED, null);
        }
        if (model instanceof AccountLogoutModel) {
            return new OperationResult<>(AccountLogoutCode.SUCCESS, null);
        }
        return null;
    }
}
