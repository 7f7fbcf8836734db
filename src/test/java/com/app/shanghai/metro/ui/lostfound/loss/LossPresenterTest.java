/*
 * Runs LossPresenter against MetroServer through a RecordingViews recorder: category lists, the
 * lines offered as places of loss, submitting a report, and filling the form from the account.
 * Each presenter call answers later, so a test waits for the named view call and then reads its
 * arguments with arg. The recorder's calls list only grows, so a test clears it before waiting
 * again for a name it has already seen.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ApplyInfoReq;
import com.app.shanghai.metro.output.RecevingCategory;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.ui.RecordingViews;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import route.model.LineWithStations;
import standin.metroserver.MetroServer;

/**
 * Reporting a lost item: categories, sub-categories, the lines offered as places, the form's
 * name and phone, and the report itself, through the loss presenter against the metro server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class LossPresenterTest {

    private RecordingViews<LossView> views;
    private LossPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        views = RecordingViews.of(LossView.class);
        presenter = new LossPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    /**
     * Turns categories into "id:name" strings in list order, using the sub-category fields when
     * sub is true, so a whole list is checked with one string compare.
     */
    private static List<String> names(List<RecevingCategory> categories, boolean sub) {
        List<String> names = new ArrayList<>();
        for (RecevingCategory category : categories) {
            names.add(sub ? category.categorySubId + ":" + category.categorySubName
                    : category.categoryId + ":" + category.categoryName);
        }
        return names;
    }

    @Test
    public void categoriesAndTheSubCategoriesOfOne() {
        presenter.loadCategories();
        views.waitFor("showCategories");
        RecevingListCategory categories = views.arg("showCategories", 0);
        // The seeded top-level categories, in server order.
        assertEquals("[C01:证件, C02:电子产品, C03:箱包]", names(categories.recevingCategories, false).toString());

        presenter.loadSubCategories("C02");
        views.waitFor("showSubCategory");
        RecevingListSubCategory subs = views.arg("showSubCategory", 0);
        assertEquals("[C0201:手机, C0202:耳机]", names(subs.recevingCategoryList, true).toString());

        // A category id the server doesn't have; its text reaches onError, not showSubCategory.
        presenter.loadSubCategories("C99");
        views.waitFor("onError");
        assertEquals("no category C99", views.arg("onError", 0));
    }

    @Test
    public void theLinesAreOfferedWithoutTheirStationsYet() {
        presenter.loadLinesFromCache();
        // Lines arrive through showCategoryItems, the presenter's only list callback besides the
        // category ones.
        views.waitFor("showCategoryItems");
        List<LineWithStations> lines = views.arg("showCategoryItems", 0);
        assertFalse(lines.isEmpty());
        // Lines come without their stations at this step.
        assertTrue(lines.get(0).getStations().isEmpty());
    }

    @Test
    public void aCompleteReportGetsItsNumberAndAnIncompleteOneIsRefused() {
        // Every field the server needs for a report is set.
        ApplyInfoReq req = new ApplyInfoReq();
        req.name = "李四";
        req.telephone = "13900000002";
        req.class1 = "箱包";
        req.class2 = "背包";
        req.lossLineId = "2";
        req.goodsDetails = "黑色双肩包";
        presenter.submitApply(req);
        views.waitFor("showCategoryName");
        String lossId = views.arg("showCategoryName", 0);
        // A report number starting with LF arrives through showCategoryName; the message shows the
        // value if it doesn't.
        assertTrue(lossId, lossId.startsWith("LF"));

        // The same request with only goodsDetails emptied is refused, and the server's message
        // reaches showMsg.
        req.goodsDetails = "";
        presenter.submitApply(req);
        views.waitFor("showMsg");
        assertEquals("goodsDetails is required", views.arg("showMsg", 0));
    }

    @Test
    public void theFormIsFilledWithTheSignedInUser() {
        // The presenter does not look at errCode here: without a login the form gets nothing.
        presenter.loadUserInfo();
        // Without a login the call still arrives, with a null phone.
        views.waitFor("showSubmitResult");
        assertEquals(null, views.arg("showSubmitResult", 0));

        // Clears the earlier showSubmitResult, which waitFor and arg would otherwise find again.
        views.calls.clear();
        // Signs in at the server directly; the next load sees that account.
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        presenter.loadUserInfo();
        views.waitFor("showSubmitResult");
        // Argument 0 is the account's phone and argument 1 its name.
        assertEquals("13800000001", views.arg("showSubmitResult", 0));
        assertEquals("张三", views.arg("showSubmitResult", 1));
    }
}
