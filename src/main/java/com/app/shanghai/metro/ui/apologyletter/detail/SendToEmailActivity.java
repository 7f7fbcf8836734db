/*
 * Email-entry screen opened with an image path. Two streams of text-change events on the address
 * field control whether the clear icon is visible and whether Send is enabled, and Send is enabled
 * only for text that StringUtils.isEmail accepts. Tapping Send loads the image from imageUrl as a
 * bitmap with Glide, converts it to Base64 off the main thread and logs the string on the main
 * thread. initData stores the path, and initView sets up the streams.
 */
package com.app.shanghai.metro.ui.apologyletter.detail;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.Base64BitmapUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SendToEmailActivity extends BaseActivity  {

    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tvSend)
    TextView tvSend;

    /**
     * Image location passed in the intent and set by initData. loadImage hands it to Glide
     * unchanged.
     */
    private String imageUrl;


    public void initView(){

        // textChangeEvents emits the current text when subscribed as well as on each edit, so both
        // UI states are correct from the start. Empty text hides the icon and disables Send.
        RxTextView.textChangeEvents(editEmail)
                .map(new Function<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        return !TextUtils.isEmpty(textViewTextChangeEvent.text().toString());
                    }
                })
                .subscribe(bool -> setClearVisible(bool));

        // A second, independent subscription on the same field, so the clear-icon state and the
        // Send state never depend on each other.
        RxTextView.textChangeEvents(editEmail)
                .map(new Function<TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        return StringUtils.isEmail(textViewTextChangeEvent.text().toString());
                    }
                })
                .subscribe(bool -> setSendEnabled(bool));
    }

    /**
     * true shows the clear icon, and false uses GONE so the icon takes no layout space.
     */
    private void setClearVisible(Boolean flag){
        if(flag){
            imgClear.setVisibility(View.VISIBLE);
        }else{
            imgClear.setVisibility(View.GONE);
        }
    }

    private void setSendEnabled(Boolean flag){
        if(flag){
            tvSend.setEnabled(true);

        }else{
            tvSend.setEnabled(false);
        }
    }

    /**
     * Base64 encoding runs on the io scheduler so a large bitmap does not block the UI. The result
     * returns to the main thread and is written to the error log under the tag "base64". No error
     * consumer is passed, so a failure during encoding goes to RxJava's global error handler.
     */
    public void logBase64(Bitmap bitmap){
        Observable.just(bitmap)
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(@NonNull Bitmap bitmap) throws Exception {
                        return Base64BitmapUtil.bitmapToBase64(bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        Log.e("base64",str);
                    }
                });

    }


    public void initData(){
        imageUrl = MetroNavigator.getStringExtra2(this);
    }


    @OnClick({R.id.imgClear,R.id.tvSend
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClear:
                // Clearing the text fires both change streams, which hide the icon and disable
                // Send.
                editEmail.setText("");
                break;
            case R.id.tvSend:
                // Send only starts the load; the work continues in loadImage's callback.
                loadImage(imageUrl);
                break;
        }
    }


    /**
     * asBitmap makes Glide decode the source to a Bitmap, and onResourceReady runs on the main
     * thread once decoding finishes. logBase64 then moves the encoding off the main thread. If the
     * load fails, onResourceReady is not called and nothing else happens.
     */
    public void loadImage(String imageUrl){
        Glide.with(this)
                .load(imageUrl)
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                logBase64(resource);
            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_send_email;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
