/*
 * Turns ride-code info into a square black-and-white Bitmap, or returns null. The data is restored
 * in place on the info object before encoding, then the ZXing module matrix is copied pixel by
 * pixel into an ARGB bitmap.
 */
package core.render;

import app.auth.QrcodeInfo;
import app.qrcode2.QrCodeController;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 乘车码图片：先按格式还原乘车码数据（QrCodeController.decodeQrcodeData），再把数据按字节
 * （ISO-8859-1）画成size×size的二维码。没有数据或生成失败时为null。
 */
public final class QrRenderer {

    /**
     * Private constructor, so the class is used only through the static render method.
     */
    private QrRenderer() {
    }

    public static Bitmap render(Context context, QrcodeInfo info, int size) {
        if (info == null || size <= 0) {
            return null;
        }
        // Called for its effect on info: the restored data is read back from the same object on
        // the next line.
        QrCodeController.decodeQrcodeData(info);
        String content = info.getQrcodeData();
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // ISO-8859-1 maps every char below 256 to a single byte, so byte-valued data reaches the
        // code unchanged.
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        // Sets a quiet zone of one module instead of ZXing's default of four, which leaves more of
        // the bitmap for the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Width and height come from the matrix rather than from size, because the writer may
            // return a matrix larger than requested when size is too small for the code.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Index y * width + x lays out rows one after another, the order that
                    // setPixels expects with a stride of width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
