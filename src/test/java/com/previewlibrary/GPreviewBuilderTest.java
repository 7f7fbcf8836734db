package com.previewlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcel;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The preview stand-in hands its images and the chosen one to GPreviewActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class GPreviewBuilderTest {

    static class Info implements IThumbViewInfo {
        final String url;

        Info(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public Rect getBounds() {
            return null;
        }

        @Override
        public String getVideoUrl() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel source) {
                return new Info(source.readString());
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };
    }

    @Test
    public void startOpensThePreviewOnTheChosenImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Info> images = Arrays.asList(new Info("a.png"), new Info("b.png"));
        GPreviewBuilder.from(activity).setData(images).setCurrentIndex(1).setSingleFling(false).setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot).start();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra(GPreviewActivity.KEY_POSITION, -1));
        ArrayList<IThumbViewInfo> passed = intent.getParcelableArrayListExtra(GPreviewActivity.KEY_IMAGE_PATHS);
        assertEquals("b.png", passed.get(1).getUrl());
    }
}
