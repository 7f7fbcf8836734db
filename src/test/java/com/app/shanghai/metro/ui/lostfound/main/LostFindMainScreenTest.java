package com.app.shanghai.metro.ui.lostfound.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.LostFindMainItem;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.metroserver.MetroServer;

/** J72: lost and found opens for a signed-in user and lists the found items per category. */
@RunWith(RobolectricTestRunner.class)
public class LostFindMainScreenTest {

    @Test
    public void foundItemsAreListedPerCategory() {
        MetroServer.reset();
        logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLostFindMain(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        LostFindMainActivity screen = Robolectric.buildActivity(LostFindMainActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<LostFindMainItem, ?> adapter = (BaseQuickAdapter<LostFindMainItem, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() > 0);
        List<LostFindMainItem> rows = adapter.getData();
        assertEquals(2, rows.size());
        assertEquals("证件", rows.get(0).name);
        assertEquals("1", rows.get(0).count);
        assertEquals("电子产品", rows.get(1).name);
        assertEquals("3", rows.get(1).count);
    }

    private static void logIn() {
        final List<LoginRes> answers = new ArrayList<>();
        new DataService(RuntimeEnvironment.getApplication()).login(null, "13800000001", "metro1234", null,
                new DisposableObserver<LoginRes>() {
                    @Override
                    public void onNext(LoginRes res) {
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
        AppUserInfoUitl.getInstance().saveAuthToken(answers.get(0).authToken);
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
