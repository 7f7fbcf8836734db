// Stand-in for the Alipay share SDK's com.alipay.share.sdk.openapi.APImageObject (not served): an
// image message; it keeps the PNG bytes of the bitmap it is made from (the caller recycles the
// bitmap right after).
package com.alipay.share.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class APImageObject {
    /** Image bytes. */
    public byte[] a;

    public APImageObject(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            a = out.toByteArray();
        }
    }
}
