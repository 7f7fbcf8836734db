package com.app.shanghai.metro.ui.mine.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import io.reactivex.Observer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/** J65: a nickname typed on the profile screen is saved as the nickname, the gender kept. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoScreenTest {

    @Test
    public void theTypedNicknameIsSavedAsTheNickname() {
        MetroServer.reset();
        DataService dataService = new DataService(RuntimeEnvironment.getApplication());
        LoginRes login = answer(observer -> dataService.login(null, "13800000001", "metro1234", null, observer));
        AppUserInfoUitl.getInstance().saveAuthToken(login.authToken);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openUserInfo(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The nickname row: it shows the nickname and opens the edit dialog (as its binding joins it).
        TextView nickName = screen.findViewById(R.id.tvNickName);
        waitFor(() -> "metro".contentEquals(nickName.getText()));

        nickName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNickName)).setText("Rider");
        dialog.findViewById(R.id.tvSure).performClick();
        Call<GetUserInfoRes> profile = dataService::getUserInfo;
        waitFor(() -> "Rider".equals(answer(profile).nickname));

        GetUserInfoRes saved = answer(profile);
        assertEquals("m", saved.gender);
        assertEquals("Rider", nickName.getText().toString());
    }

    private interface Call<T> {
        void start(Observer<T> observer);
    }

    private static <T> T answer(Call<T> call) {
        final List<T> answers = new ArrayList<>();
        call.start(new DisposableObserver<T>() {
            @Override
            public void onNext(T res) {
                answers.add(res);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
