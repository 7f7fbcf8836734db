/*
 * Screen that turns typed text into a QR image. onCreate inflates the layout and looks up the
 * input field and image view. test, a public method taking a View as layout click handlers do,
 * encodes the trimmed text and shows the resulting bytes in the image view.
 */
package com.app.shanghai.metro.ui;

import com.bumptech.glide.Glide;
import app.util.DensityUtil2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.EncodingUtils;

public class HtmlTestAct extends Activity {
    EditText codeEdit;
    ImageView qrImage;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_test);
        
        codeEdit = findViewById(R.id.Code);
        qrImage = findViewById(R.id.QrCode);
    }
    
    public void test ( View view) {
        // Width and height are both 300dp converted to pixels through the application context, and
        // the last argument is null.
        byte[] result = EncodingUtils.createHangZhouQRImage(
                codeEdit.getText().toString().trim(),
                DensityUtil2.dp2px(MyApp.getInstance(), 300.0F),
                DensityUtil2.dp2px(MyApp.getInstance(), 300.0F),
                null);
    
        // Glide decodes the returned byte array off the main thread and sets it on the image view.
        Glide.with(this).load(result).into(qrImage
              
        );
    }
}
