/*
 * Runs ChangZhouBillPresenter against a DataService subclass whose getSzBillList answers at once
 * on the calling thread. Because of that, everything loadBills does has reached the recorded view
 * by the time the call returns. Each test sets either a canned page or a failure, attaches a
 * RecordingViews view and calls loadBills once. It then checks the arguments the fake captured and
 * the view calls that were recorded.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.SzBillDetail;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Changzhou bills: a "9999" page is shown as it came, anything else (and a failed call) as an
 * empty page, so the list always stops refreshing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ChangZhouBillPresenterTest {

    /**
     * Records the cursor and city code it was asked for and feeds the callback synchronously. A
     * non-null failure takes precedence, so answer is never read in that case.
     */
    static final class FakeDataService extends DataService {
        SzBillRsp answer;
        Throwable failure;
        String lastFlowId;
        String cityCode;

        FakeDataService() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * Calls onError or onNext before returning and never onSubscribe or onComplete, so the
         * presenter sees exactly one event per load. It returns no Disposable.
         */
        @Override
        public Disposable getSzBillList(String lastFlowId, String cityCode, Observer<SzBillRsp> callback) {
            this.lastFlowId = lastFlowId;
            this.cityCode = cityCode;
            if (failure != null) {
                callback.onError(failure);
            } else {
                callback.onNext(answer);
            }
            return null;
        }
    }

    /**
     * Builds a response with the given code and rows whose flow ids are numbered from zero, each
     * with a pay amount of 250. For example, page("9999", 2) holds rows F0 and F1.
     */
    private static SzBillRsp page(String errCode, int rows) {
        SzBillRsp rsp = new SzBillRsp();
        rsp.errCode = errCode;
        rsp.data = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            SzBillDetail d = new SzBillDetail();
            d.assetsFlowId = "F" + i;
            d.payAmount = 250L;
            rsp.data.add(d);
        }
        return rsp;
    }

    @Test
    public void aSuccessfulPageIsShownForTheChangzhouCursor() {
        FakeDataService data = new FakeDataService();
        data.answer = page("9999", 2);
        RecordingViews<ChangZhouBillView> views = RecordingViews.of(ChangZhouBillView.class);
        ChangZhouBillPresenter presenter = new ChangZhouBillPresenter(data);
        presenter.attachView(views.view);

        // The cursor is a flow id the fake never produced; the check only needs it forwarded
        // unchanged, alongside the Changzhou code from CityCode.
        presenter.loadBills("F9");

        assertEquals("F9", data.lastFlowId);
        assertEquals(CityCode.CityCodeCz.getCityCode(), data.cityCode);
        // Reads the first argument of the first recorded showBills call; with two rows in a "9999"
        // page the whole list is expected.
        List<SzBillDetail> shown = views.arg("showBills", 0);
        assertEquals(2, shown.size());
        assertTrue(views.calls.contains("hideLoading"));
    }

    @Test
    public void anotherCodeShowsAnEmptyPage() {
        FakeDataService data = new FakeDataService();
        // The page carries three rows, so the empty list shown below proves the rows are dropped
        // for this code rather than passed through.
        data.answer = page("5001", 3);
        RecordingViews<ChangZhouBillView> views = RecordingViews.of(ChangZhouBillView.class);
        ChangZhouBillPresenter presenter = new ChangZhouBillPresenter(data);
        presenter.attachView(views.view);

        presenter.loadBills("");

        List<SzBillDetail> shown = views.arg("showBills", 0);
        assertTrue(shown.isEmpty());
    }

    @Test
    public void aFailedCallShowsAnEmptyPageAndEndsLoading() {
        FakeDataService data = new FakeDataService();
        // With failure set, answer stays null and the presenter only gets onError; the list must
        // still be shown empty and loading ended.
        data.failure = new RuntimeException("offline");
        RecordingViews<ChangZhouBillView> views = RecordingViews.of(ChangZhouBillView.class);
        ChangZhouBillPresenter presenter = new ChangZhouBillPresenter(data);
        presenter.attachView(views.view);

        presenter.loadBills("");

        List<SzBillDetail> shown = views.arg("showBills", 0);
        assertTrue(shown.isEmpty());
        assertTrue(views.calls.contains("hideLoading"));
    }
}
