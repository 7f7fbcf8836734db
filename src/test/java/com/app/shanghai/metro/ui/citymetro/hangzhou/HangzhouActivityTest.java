/*
 * Sets canned answers for the two Alipay inside operations, authorisation and code generation, on
 * the shared InsideOperationService, builds HangzhouActivity on a signed-in session, and checks
 * that the ride code image appears only once authorisation has gone through. The answers must be
 * in place before the screen is built, and tearDown clears them and finishes the city screens so
 * nothing leaks into the next test.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Hangzhou interconnection screen authorises the Alipay ride code with the authorisation
 * the metro server signs for Hangzhou, trades Alipay's auth code for the token, then makes the code.
 */
@RunWith(RobolectricTestRunner.class)
public class HangzhouActivityTest {

    @After
    public void tearDown() {
        InsideOperationService.getInstance().answer(BusAuthModel.class, null);
        InsideOperationService.getInstance().answer(BusGenModel.class, null);
        CityScreens.finish();
    }

    @Test
    public void authorisingInAlipayLetsTheScreenMakeTheCode() {
        // Sign-in comes before the screen is built, so the screen starts with a session.
        CityScreens.signIn();
        // in Alipay, the user agrees and Alipay makes the code of the card
        InsideOperationService.getInstance().answer(BusAuthModel.class, new OperationResult<>(BusAuthCode.SUCCESS,
                "{\"resultCode\":9000,\"result\":\"auth_code=RIDE-AUTH-1&state=hangzhou\"}"));
        InsideOperationService.getInstance().answer(BusGenModel.class, new OperationResult<>(BusGenCode.SUCCESS,
                "{\"cardCode\":\"HZ-RIDE-0001\"}"));
        HangzhouActivity screen = Robolectric.buildActivity(HangzhouActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HangzhouActivity.class)).setup().get();

        // Asking for a code before authorising must end in the 未授权 toast, so the screen enforces
        // authorise-then-generate.
        screen.findViewById(R.id.btn_busgen).performClick();
        CityScreens.waitFor(() -> "未授权".equals(ShadowToast.getTextOfLatestToast()));
        // Drains the main looper so work queued around the toast finishes before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.btn_auth).performClick();
        ImageView code = screen.findViewById(R.id.imageView);
        // Generate is clicked again on every poll, since a click before the token has arrived only
        // toasts; the loop ends once the ImageView holds a BitmapDrawable, meaning a code was
        // drawn.
        CityScreens.waitFor(() -> {
            screen.findViewById(R.id.btn_busgen).performClick();
            return code.getDrawable() instanceof BitmapDrawable;
        });
        IdWords.assertNone(screen.getWindow().getDecorView());
    }

    @Test
    public void anEmptyValueInAlipaysAnswerStillLetsTheScreenMakeTheCode() {
        CityScreens.signIn();
        // Same flow with an empty state value after auth_code; the screen must still take the auth
        // code and go on.
        InsideOperationService.getInstance().answer(BusAuthModel.class, new OperationResult<>(BusAuthCode.SUCCESS,
                "{\"resultCode\":9000,\"result\":\"auth_code=RIDE-AUTH-1&state=\"}"));
        InsideOperationService.getInstance().answer(BusGenModel.class, new OperationResult<>(BusGenCode.SUCCESS,
                "{\"cardCode\":\"HZ-RIDE-0001\"}"));
        HangzhouActivity screen = Robolectric.buildActivity(HangzhouActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HangzhouActivity.class)).setup().get();

        // No early generate click here, so this test covers only the empty state value.
        screen.findViewById(R.id.btn_auth).performClick();
        ImageView code = screen.findViewById(R.id.imageView);
        CityScreens.waitFor(() -> {
            screen.findViewById(R.id.btn_busgen).performClick();
            return code.getDrawable() instanceof BitmapDrawable;
        });
    }
}
