/*
 * Turns a QrCodeInfo into a square black-and-white Bitmap using ZXing. The format decides whether
 * the data is first decoded from Base64 into raw bytes. QRCodeWriter then builds a bit matrix,
 * which is copied pixel by pixel into an ARGB_8888 bitmap.
 */
package abc.bitmap;

import app.access.QrCodeInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * 乘车码图片：qrcodeFormat为"BASE64"（不分大小写）时qrcodeData先Base64解码、按字节（ISO-8859-1）编码，
 * 否则按文本（UTF-8）编码。没有数据或编码失败时为null。
 */
public final class QrBitmapFactory {

    private QrBitmapFactory() {
    }

    public static Bitmap create(Context context, QrCodeInfo info, int size) {
        // Null info, null or empty data, and a size of zero or below are all rejected before any
        // work is done.
        if (info == null || info.getQrcodeData() == null || info.getQrcodeData().isEmpty() || size <= 0) {
            return null;
        }
        String content;
        String charset;
        if ("BASE64".equalsIgnoreCase(info.getQrcodeFormat())) {
            // ISO-8859-1 maps each byte to one char and back, so the decoded bytes survive the
            // round trip; for example, byte 0xFF becomes char U+00FF and is encoded again as 0xFF.
            content = new String(Base64.decode(info.getQrcodeData(), Base64.DEFAULT), StandardCharsets.ISO_8859_1);
            charset = "ISO-8859-1";
        } else {
            content = info.getQrcodeData();
            charset = "UTF-8";
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        // A margin of one module replaces ZXing's default quiet zone of four.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // ZXing scales to at least size by size; if more modules are needed than fit, the
            // matrix comes out larger, so width and height are read back from it.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: pixel (x, y) sits at y * width + x, which matches the width
                    // stride passed to setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
