package com.zhihu.matisse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Matisse stand-in picks images through Android's picker (J65 avatar): the request it starts
 * and the picked items it reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class MatisseTest {

    @Test
    public void forResultStartsThePickerForImagesUnderTheRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Matisse.from(activity).choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.app.shanghai.metro.fileprovider"))
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85F)
                .theme(0)
                .forResult(10001);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10001, started.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        assertTrue(started.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        assertFalse(started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        assertArrayEquals(new String[]{"image/jpeg", "image/png", "image/gif", "image/x-ms-bmp", "image/webp"},
                started.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void severalSelectableAndOneTypeAskForThatTypeAndMany() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Matisse.from(activity).choose(EnumSet.of(MimeType.PNG)).maxSelectable(9).forResult(7);

        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/png", intent.getType());
        assertTrue(intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertFalse(intent.hasExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void obtainResultReadsTheClipItemsOrTheData() {
        assertTrue(Matisse.obtainResult(null).isEmpty());
        assertTrue(Matisse.obtainResult(new Intent()).isEmpty());

        Uri one = Uri.parse("content://media/external/images/1");
        List<Uri> single = Matisse.obtainResult(new Intent().setData(one));
        assertEquals(1, single.size());
        assertEquals(one, single.get(0));

        Uri two = Uri.parse("content://media/external/images/2");
        ClipData clip = ClipData.newRawUri("picked", one);
        clip.addItem(new ClipData.Item(two));
        Intent data = new Intent().setData(Uri.parse("content://ignored"));
        data.setClipData(clip);
        List<Uri> many = Matisse.obtainResult(data);
        assertEquals(2, many.size());
        assertEquals(two, many.get(1));
    }
}
