/*
 * Writes a suggestion through the real screens: the kind list opened by MetroNavigator, the
 * editor, the photo option dialog, the gallery pick and the crop result, all answered through
 * Robolectric shadows, and finally the submit. Afterwards the test asks MetroServer for the user's
 * suggestions and their detail, and compares the content and image key with the objects held in an
 * OssServer started for each test. A second test opens the editor directly with a built kind and
 * hands the GIF preview check to a helper shared with SuggestionTypeScreenTest. setUp resets the
 * server and starts the store, and tearDown drains the main looper, logs out and stops the store.
 */
package com.app.shanghai.metro.ui.suggestions;

import static com.app.shanghai.metro.ui.Screens.next;
import static com.app.shanghai.metro.ui.Screens.row;
import static com.app.shanghai.metro.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;
import standin.metroserver.OssServer;

/**
 * A suggestion of a chosen kind is written with a photo picked from the gallery and cropped;
 * the photo goes to the object store with the server's temporary credentials and the suggestion,
 * naming it, to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionEditorScreenTest {

    /**
     * The object store started anew for each test. Its object names are compared with the image
     * key the suggestion records.
     */
    private OssServer store;

    @Before
    public void setUp() throws Exception {
        MetroServer.reset();
        store = new OssServer().start(0); // the host's part, as the start command does
    }

    @After
    public void tearDown() {
        // Pending main-looper work runs first, while the store is still up, before the session and
        // the store are closed.
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
        store.stop();
    }

    @Test
    public void aSuggestionWithAPhotoReachesTheServerAndTheStore() throws Exception {
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openSuggestionType(from, "");
        SuggestionTypeAct kinds = next(from, SuggestionTypeAct.class);
        RecyclerView kindList = kinds.findViewById(R.id.recyclerViewContent);
        // The kinds load asynchronously, and the first kind opens the editor.
        waitFor(() -> kindList.getAdapter().getItemCount() > 0);
        row(kindList, 0).performClick();
        SuggestionEditorAct editor = next(kinds, SuggestionEditorAct.class);
        ((EditText) editor.findViewById(R.id.etProblemInfo)).setText("The lift at exit 2 is out of order");

        // The photo: from the gallery (storage allowed), then cropped by the phone's crop app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = editor.findViewById(R.id.imageRecyclerView);
        row(photos, 0).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        ListView optionList = options.findViewById(R.id.listView);
        // Item 1 of the option dialog starts the gallery picker that is answered below.
        optionList.performItemClick(optionList.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // Returns a gallery image Uri as the picker's result, and the editor then starts the crop.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // The crop's output Uri is where the editor looks for the cropped image.
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop app writes the file behind the Uri (the provider's "external" root).
        assertEquals("external", cropped.getPathSegments().get(0));
        // Drops the "/external/" prefix of the Uri path and resolves the rest under external
        // storage, so that /external/a/b becomes a/b there.
        File file = new File(Environment.getExternalStorageDirectory(), cropped.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 300 by 300 JPEG at quality 90 is enough for an upload.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data intent is returned, so the editor has to read the image from the output Uri.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(2, photos.getAdapter().getItemCount()); // the photo and the add button

        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btnSubmit).performClick();
        // The editor finishing marks the end of the submit: the upload and the posting of the
        // suggestion.
        waitFor(editor::isFinishing);
        JSONObject mine = JSON.parseObject(MetroServer.get().handle(
                "com.bangdao.metro.travel.suggestion.getMySuggestionList.get", "[{\"pageIndex\":1,\"pageSize\":10}]"));
        String id = mine.getJSONArray("suggestionList").getJSONObject(0).getString("suggestionId");
        JSONObject detail = JSON.parseObject(MetroServer.get().handle(
                "com.bangdao.metro.travel.suggestion.getSuggestionDetail.get", "[{\"suggestionId\":\"" + id + "\"}]"));
        assertEquals("The lift at exit 2 is out of order", detail.getString("suggestionContent"));
        // Exactly one object was stored, and its name ends with the image key the suggestion
        // records.
        assertEquals(1, store.objectNames().size());
        String key = detail.getJSONArray("imgIdList").getString(0);
        assertEquals(true, store.objectNames().get(0).endsWith(key));
    }

    @Test
    public void theImagePreviewOfAPickedPhotoIsToldWhetherAGifLoaded() throws Exception {
        MessageTotalScreenTest.logIn();
        SuggestionKindModel kind = new SuggestionKindModel();
        kind.kindName = "车站设施";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openSuggestionEditor(from, kind);
        SuggestionEditorAct editor = next(from, SuggestionEditorAct.class);

        // The check lives in SuggestionTypeScreenTest and is shared between the two tests.
        SuggestionTypeScreenTest.assertGifPreviewIsToldTheOutcome(editor);
    }
}
