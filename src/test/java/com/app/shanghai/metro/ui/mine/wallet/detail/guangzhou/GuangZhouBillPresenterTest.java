package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import static org.junit.Assert.assertTrue;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.ui.RecordingViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Guangzhou trip records: a page request the Guangzhou SDK fails (here, before the SDK is
 * initialised) reaches the list as an error, so its refresh or load-more ends.
 */
@RunWith(RobolectricTestRunner.class)
public class GuangZhouBillPresenterTest {

    @Test
    public void aFailedPageEndsInOnError() {
        RecordingViews<GuangZhouBillView> views = RecordingViews.of(GuangZhouBillView.class);
        GuangZhouBillPresenter presenter = new GuangZhouBillPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);

        presenter.requestTripList(1);

        assertTrue(views.calls.contains("onError"));
    }
}
