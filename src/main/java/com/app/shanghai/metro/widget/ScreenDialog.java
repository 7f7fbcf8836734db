/*
 * The path can come from the constructor or later from setImage. showImage loads it with Glide
 * only once onCreate has bound ivScreen; a setImage call made before that only stores the path for
 * onCreate to show. onClick handles the help and share views and closes the dialog in every case.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.FileProvider7;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Small preview of a screenshot the user just took, at the right edge of the screen, offering to
 * report a problem about it (the feedback screen) or to share it.
 */
public class ScreenDialog extends Dialog {

    @BindView(R.id.ivScreen)
    ImageView ivScreen;

    private final Context mContext;
    /**
     * Not final, because setImage may replace it; null means there is nothing to show.
     */
    private String mPath;

    public ScreenDialog(Context context, String path) {
        super(context);
        this.mContext = context;
        this.mPath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the platform rejects window feature requests
        // after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_screen_shot);
        // Must follow setContentView, because binding looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, so that only the layout's own content shows at the
            // screen edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        showImage();
    }

    /** The screenshot file to preview; shown at once when the dialog is already built. */
    public void setImage(String path) {
        this.mPath = path;
        // ivScreen is null until onCreate binds it; before then, onCreate picks up the new path
        // itself.
        if (ivScreen != null) {
            showImage();
        }
    }

    private void showImage() {
        if (mPath != null) {
            Glide.with(mContext).load(new File(mPath)).into(ivScreen);
        }
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivHelp) {
            MetroNavigator.openSuggestionType(mContext, null);
        } else if (id == R.id.ivShare) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Shares a content URI from FileProvider7 instead of the raw path, and the read flag
            // lets the receiving app open it. mPath must be set, since new File(null) throws.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(mContext, new File(mPath)));
            mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.screen_dialog_share)));
        }
        // Any tap closes the dialog, including one on a view that is neither help nor share.
        dismiss();
    }
}
