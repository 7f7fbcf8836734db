/*
 * Robolectric tests that start the suggestion screens the way the app does. Each test asks
 * MetroNavigator for the launch intent from a bare Activity, then builds the target activity from
 * that intent and polls until MetroServer's data reaches its list adapter. Each test resets
 * MetroServer and logs in through MessageTotalScreenTest.logIn before any screen starts, and
 * logOut drains the main looper before signing the user out. The GIF check is a package-visible
 * static helper that takes any Activity and drives the image loader that activity registered with
 * ZoomMediaLoader.
 */
package com.app.shanghai.metro.ui.suggestions;

import static com.app.shanghai.metro.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * The suggestion screen shows the server's kinds as tabs and the first kind's sub-kinds as
 * rows; its "my suggestions" action in the title bar lists the signed-in user's suggestions, and a
 * row opens that suggestion.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTypeScreenTest {

    /**
     * Runs after every test, whether it passed or failed, so the next test starts from a
     * logged-out user.
     */
    @After
    public void logOut() {
        // Runs any callbacks still queued on the main thread before the session is cleared, so
        // they run while the user is still signed in.
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theFirstKindsSubKindsAreListedAndMySuggestionsOpen() {
        // The reset must come before logIn so the counts asserted below hold for MetroServer's
        // seeded data: two kinds and one suggestion with one unseen reply.
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is not launched here; its intent is captured from the bare activity's
        // shadow and the screen is built from it, so the extras are exactly what the navigator
        // puts in.
        MetroNavigator.openSuggestionType(from, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        SuggestionTypeAct screen = Robolectric.buildActivity(SuggestionTypeAct.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.recyclerViewContent);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<SuggestionKindModel, ?> adapter = (BaseQuickAdapter<SuggestionKindModel, ?>) list.getAdapter();
        // The kinds arrive asynchronously, so reading getData() straight after setup could return
        // an empty list.
        waitFor(() -> adapter.getData().size() > 0);
        List<SuggestionKindModel> rows = adapter.getData();
        assertEquals(2, rows.size());
        assertEquals("车站设施", rows.get(0).kindName);
        assertEquals("列车运营", rows.get(1).kindName);
        // A kind row has no unread badge.
        assertEquals(View.GONE, Screens.row(list, 0).findViewById(R.id.tvRedPoint).getVisibility());

        // tvRightTitle is the "my suggestions" action in the title bar; clicking it records a
        // started intent on the screen's shadow rather than opening anything.
        screen.findViewById(R.id.tvRightTitle).performClick();
        Intent mine = shadowOf(screen).getNextStartedActivity();
        assertEquals(SuggestListAct.class.getName(), mine.getComponent().getClassName());
        SuggestListAct list2 = Robolectric.buildActivity(SuggestListAct.class, mine).setup().get();
        RecyclerView suggestions = list2.findViewById(R.id.recyclerView);
        // Polls until the list request has filled the adapter, for the same reason as the wait on
        // the kinds.
        waitFor(() -> suggestions.getAdapter().getItemCount() > 0);
        assertEquals(1, suggestions.getAdapter().getItemCount());
        // Drains posted main-thread work so the first row is bound before its badge is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The suggestion's badge counts its one unseen reply.
        TextView badge = Screens.row(suggestions, 0).findViewById(R.id.tvRedPoint);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // Only the component of the next started intent is checked here; the detail screen itself
        // is not built.
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SuggestionDetailAct.class.getName(),
                shadowOf(list2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theImagePreviewOfASuggestionIsToldWhetherAGifLoaded() throws IOException {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        SuggestionListModel suggestion = new SuggestionListModel();
        // Takes the id of the first suggestion on page 1 (page size 10) straight from
        // MetroServer's handler, so the detail screen opens a suggestion the server knows;
        // suggestionId is the only field set on the model.
        suggestion.suggestionId = JSON.parseObject(MetroServer.get().handle(
                "com.bangdao.metro.travel.suggestion.getMySuggestionList.get", "[{\"pageIndex\":1,\"pageSize\":10}]"))
                .getJSONArray("suggestionList").getJSONObject(0).getString("suggestionId");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openSuggestionDetail(from, suggestion);
        Intent intent = shadowOf(from).getNextStartedActivity();
        SuggestionDetailAct screen = Robolectric.buildActivity(SuggestionDetailAct.class, intent).setup().get();

        assertGifPreviewIsToldTheOutcome(screen);
    }

    /**
     * Loads a GIF that is there and one that is not through the loader the screen gave the
     * preview, as a preview page does, and checks which way the page is told.
     */
    static void assertGifPreviewIsToldTheOutcome(Activity screen) throws IOException {
        // The file goes in the activity's cache directory, so each test run writes its own copy.
        File gif = new File(screen.getCacheDir(), "photo.gif");
        // The decoded bytes are written as photo.gif; the loader must report this file as ready.
        Files.write(gif.toPath(), Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
        assertEquals("ready", previewGif(screen, gif.getPath()));
        // gone.gif is never written, so this path names a missing file and the loader must report
        // a failure.
        assertEquals("failed", previewGif(screen, new File(screen.getCacheDir(), "gone.gif").getPath()));
    }

    /**
     * Returns whichever callback the loader fired first, "ready" or "failed", after waiting until
     * at least one has fired.
     */
    private static String previewGif(Activity screen, String path) {
        List<String> told = new ArrayList<>();
        // The fixed 100 by 100 layout parameters give the page view a size before the loader is
        // handed it.
        ImageView page = new ImageView(screen);
        page.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        // The first argument is passed as null; the loader is the one the screen registered with
        // ZoomMediaLoader.
        ZoomMediaLoader.getInstance().getLoader().displayGifImage(null, path, page, new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                told.add("ready");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                told.add("failed");
            }
        });
        // The callback may come later from the loader, so this polls instead of reading told at
        // once.
        waitFor(() -> !told.isEmpty());
        return told.get(0);
    }
}
