/*
 * The constructor builds an OSS client from STS credentials and immediately starts upload(0). Each
 * successful asyncPutObject callback calls upload with the next index, so files go strictly one at
 * a time. uploadedUrls collects object keys in image order and reaches the listener once, after
 * the last image or at the first failure.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.output.ImageItem;

import java.util.ArrayList;

/**
 * Uploads pictures to the object store with the temporary credentials the server handed out, one
 * after the other, each compressed first and stored under a new random key. When all are done
 * the listener gets the keys of those uploaded (on the upload thread); an upload that fails ends
 * the run with the keys so far. The store's address is the setting "metro.oss.endpoint" (this
 * machine unless set).
 */
public class UploadImageUtils {

    public interface OnUploadListener {
        void onUploaded(ArrayList<String> uploadedUrls);
    }

    private final OSS ossClient;
    private final ArrayList<ImageItem> images;
    private final OnUploadListener listener;
    /**
     * Holds object keys, not full URLs; this same list object is passed to the listener.
     */
    private final ArrayList<String> uploadedUrls = new ArrayList<>();

    public UploadImageUtils(Context context, String accessKeyId, String accessKeySecret, String securityToken,
                            ArrayList<ImageItem> images, OnUploadListener listener) {
        this.images = images;
        this.listener = listener;
        ClientConfiguration conf = new ClientConfiguration();
        // Each request gets 15 s connect and socket timeouts and up to 2 retries before onFailure
        // fires.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        ossClient = new OSSClient(context, System.getProperty("metro.oss.endpoint", "http://127.0.0.1:9"),
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
        // Uploading starts inside the constructor; with no images the listener runs before the
        // constructor returns.
        upload(0);
    }

    private void upload(final int index) {
        // A null or empty list counts as done and reports an empty list.
        if (images == null || index >= images.size()) {
            listener.onUploaded(uploadedUrls);
            return;
        }
        String path = images.get(index).path;
        // The suffix keeps the extension with its dot: "/a/b.jpg" gives ".jpg", and a path without
        // any dot gives "".
        String suffix = path.contains(".") ? path.substring(path.lastIndexOf(".")) : "";
        // The compressed copy is written beside the original, with the current milliseconds
        // inserted before the extension, as in "/a/b<millis>.jpg".
        String compressPath = ImageUtils.compressAndGenImage(path,
                path.substring(0, path.length() - suffix.length()) + System.currentTimeMillis() + suffix, 300, false);
        // A random UUID name keeps uploads from colliding, and the kept extension preserves the
        // file type.
        final String objectKey = StringUtils.getUUID() + suffix;
        PutObjectRequest put = new PutObjectRequest(AppConstants.ossBucketName, objectKey, compressPath);
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadedUrls.add(objectKey);
                upload(index + 1);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Remaining images are not tried and the listener gets only the keys so far.
                // Callers compare its size with the image count to detect a failure.
                listener.onUploaded(uploadedUrls);
            }
        });
    }
}
