/*
 * Renders text as a QR code bitmap with ZXing. Each dark module is coloured with a fixed colour or
 * taken from a stretched foreground image, and a scaled logo can be drawn over the centre.
 * createQrCode fills in defaults and delegates to createQrCodeWithOptions, which calls
 * overlayCenterImage only when a centre image is given.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melrerex.gzmetrolite.utils.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class QrCodeUtil2 {

	/**
	 * Returns null for a null source and returns the source itself for a null centre image. A
	 * scale outside 0..1 falls back to 0.2 of the QR size.
	 */
	private static Bitmap overlayCenterImage(Bitmap srcBitmap, Bitmap centerImage, float centerImageSizeScale) {
		if (srcBitmap == null) {
			return null;
		}
		if (centerImage == null) {
			return srcBitmap;
		}
		if (centerImageSizeScale < 0 || centerImageSizeScale > 1) {
			centerImageSizeScale = 0.2f;
		}

		int srcBitmapWidth = srcBitmap.getWidth();
		int srcBitmapHeight = srcBitmap.getHeight();
		int centerImageWidth = centerImage.getWidth();
		int centerImageHeight = centerImage.getHeight();

		// 创建一个和原来一样大小的图片

		Bitmap bitmap = Bitmap.createBitmap(srcBitmapWidth, srcBitmapHeight, Bitmap.Config.RGB_565);

		// 创建一个画布，并绘制图片

		Canvas canvas = new Canvas(bitmap);

		canvas.drawBitmap(srcBitmap, 0, 0, null);

		// 计算放大后的中心图的中心位置

		int centralWidth = srcBitmapWidth / 2;
		int centralHeight = srcBitmapHeight / 2;

		// 画布放大图形

		float scaleX = srcBitmapWidth * centerImageSizeScale / centerImageWidth;

		float scaleY = srcBitmapHeight * centerImageSizeScale / centerImageHeight;

		canvas.scale(scaleX, scaleY, centralWidth, centralHeight);

		// 在中心绘制图片

		canvas.drawBitmap(centerImage, centralWidth - centerImageWidth / 2, centralHeight - centerImageHeight / 2, null);

		return bitmap;
	}

	public static Bitmap createQrCode(String content, int size, Bitmap centerImage, float centerImageSizeScale) {
		// Defaults are UTF-8, error correction M, no margin, opaque black on opaque white, and no
		// foreground image.
		return createQrCodeWithOptions(content, size, "utf-8", "M", 0, 0xff000000, 0xffffffff, null, centerImage, centerImageSizeScale);
	}

	public static Bitmap createQrCodeWithOptions(String content, int size, String characterSet,
												 String errorCorrection, int margin, int foregroundColor, int backgroundColor,
												 Bitmap foregroundImage, Bitmap centerImage, float centerImageSizeScale) {
		// Empty content or a non-positive size returns null without encoding. An encoding failure
		// is logged and also returns null.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		if (size <= 0) {
			return null;
		}

		try {
			Map<EncodeHintType, Object> map = new HashMap<EncodeHintType, Object>();
			if (!TextUtils.isEmpty(characterSet)) {
				map.put(EncodeHintType.CHARACTER_SET, characterSet);
			}
			if (!TextUtils.isEmpty(errorCorrection)) {
				map.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
			}
			map.put(EncodeHintType.MARGIN, margin);

			// The matrix is requested at size by size, so each matrix cell maps to one output
			// pixel.
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, map);

			if (foregroundImage != null) {
				// The foreground image is stretched to exactly size by size, so getPixel(x, y)
				// below stays in bounds.
				foregroundImage = Bitmap.createScaledBitmap(foregroundImage, size, size, false);
			}
			int[] pixels = new int[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					if (matrix.get(x, y)) {
						if (foregroundImage != null) {
							// Pixels are stored row by row: with size 3, x 1 and y 2 land at index
							// 7.
							pixels[y * size + x] = foregroundImage.getPixel(x, y);
						} else {
							pixels[y * size + x] = foregroundColor;
						}
					} else {
						pixels[y * size + x] = backgroundColor;
					}
				}
			}

			// RGB_565 has no alpha channel, so transparency in the colours or images is not kept.
			Bitmap qrCodeBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
			qrCodeBitmap.setPixels(pixels, 0, size, 0, 0, size, size);

			if (centerImage != null) {
				return overlayCenterImage(qrCodeBitmap, centerImage, centerImageSizeScale);
			} else {
				return qrCodeBitmap;
			}
		} catch (WriterException e) {
			MLog.exception(e);
			return null;
		}
	}
}
