/*
 * Camera scanning screen built on the android.hardware.Camera API. Once the preview surface exists
 * the camera is opened, and every preview frame goes to a ZXing reader limited to QR, Code 128 and
 * EAN-13. The delivered flag is the shared guard that makes the first decoded content the only
 * result: onScanned sets it, releases the camera and finishes, and onPause sets it when the page
 * closes without a code. releaseCamera is reached from several paths and is harmless to repeat
 * because it nulls the field.
 */
package com.app.shanghai.metro.ui.scan;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scan page: shows the camera and reads the QR code (or bar code) in its frames. The content goes
 * to the caller that opened the page through ScanHelper, or, when the page was opened on its own,
 * is posted as a ScanCodeEvent for the web pages listening for it. Leaving the page without a code
 * tells a waiting caller that nothing was scanned.
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.svScanPreview)
    SurfaceView svScanPreview;
    @BindView(R.id.tvScanTip)
    TextView tvScanTip;

    private Camera camera;
    /**
     * One reader is reused for every frame. Its hints are set once in initView, and decode resets
     * it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set once a result, or a notice that there is none, has gone out; after that, later frames
     * and any further onScanned calls are ignored.
     */
    private boolean delivered;

    @Override
    public int getContentLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.scan_title));
    }

    @Override
    public void initView() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.EAN_13));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        // The camera is opened only from surfaceCreated, so registering this callback is what
        // starts scanning.
        svScanPreview.getHolder().addCallback(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            tvScanTip.setText(R.string.scan_camera_unavailable);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames can still arrive between delivery and release, and the flag drops them.
        if (delivered || data == null) {
            return;
        }
        // The preview size is read from the camera parameters on every frame rather than cached.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String content = decode(data, size.width, size.height);
        if (content != null) {
            onScanned(content);
        }
    }

    /**
     * The text of the code in a preview frame (NV21 bytes of width x height), or null when the
     * frame holds no readable code.
     */
    String decode(byte[] frame, int width, int height) {
        try {
            // The crop is the whole frame from (0,0), not mirrored, and only the luminance plane
            // is read. For a 640x480 frame that means the first 307200 bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width,
                    height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException | IllegalArgumentException e) {
            // Having no code in a frame is the normal case. It yields null and scanning simply
            // goes on with the next frame.
            return null;
        } finally {
            // reset clears the state that decodeWithState keeps between calls, so each frame is
            // decoded from scratch.
            reader.reset();
        }
    }

    /** A code was read: its content goes to the waiting caller, or out as a ScanCodeEvent. */
    void onScanned(String content) {
        // Empty content counts as no result, and the page keeps scanning.
        if (delivered || TextUtils.isEmpty(content)) {
            return;
        }
        delivered = true;
        // The camera is released before finish so that no further frames call back into the page.
        releaseCamera();
        Intent data = new Intent();
        // The content is stored unchanged as the intent's data URI, and the caller reads it with
        // getData.
        data.setData(Uri.parse(content));
        // deliver returns false when no caller is waiting, and only then is the event posted, so
        // each result reaches exactly one place.
        if (!ScanHelper.getInstance().deliver(true, data)) {
            AppEvents.ScanCodeEvent event = new AppEvents.ScanCodeEvent();
            event.url = content;
            EventBus.getDefault().post(event);
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells leaving the page apart from a plain pause. Only leaving without a code
        // reports false to a waiting caller.
        if (isFinishing() && !delivered) {
            delivered = true;
            ScanHelper.getInstance().deliver(false, null);
        }
    }

    @Override
    protected void onDestroy() {
        // This repeats the release in case the camera is still held; releaseCamera does nothing
        // when camera is already null.
        releaseCamera();
        super.onDestroy();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview callback is cleared before stopping, so no frame reaches onPreviewFrame
            // after the release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
