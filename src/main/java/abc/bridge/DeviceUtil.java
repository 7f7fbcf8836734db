/*
 * Static helpers for the interconnection SDK: URL-encoding parameters, reading the device's
 * ANDROID_ID, and turning Base64 QR data into a bitmap. decodeBase64 and createQrBitmap form a
 * pair: both use ISO-8859-1, so each decoded byte becomes one QR byte unchanged.
 */
package abc.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;

/**
 * 互联互通SDK的设备与编码工具
 */
public class DeviceUtil {

    /**
     * Used by decodeBase64, so its one-char-per-byte mapping matches the charset hint in
     * createQrBitmap.
     */
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    /**
     * 参数URL编码（UTF-8）
     */
    public static String encodeParam(String param) {
        if (param == null) {
            return "";
        }
        try {
            // Spaces become '+', as in form encoding; for example, "a b&c" gives "a+b%26c".
            return URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback of returning
            // the raw text is not reached in practice.
            return param;
        }
    }

    /**
     * 推送设备号：本机ANDROID_ID
     */
    public static String getPushDeviceId(Context context) {
        // A null from the settings provider becomes an empty string, so callers always get a
        // non-null id.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Base64解码；结果按ISO-8859-1逐字节保存在字符串里，二维码内容的字节不变
     */
    public static String decodeBase64(String text) {
        // Invalid Base64 makes Base64.decode throw IllegalArgumentException, which nothing here
        // catches.
        return new String(Base64.decode(text, Base64.DEFAULT), LATIN1);
    }

    /**
     * 生成size×size的黑白二维码，内容按ISO-8859-1编码；内容为空或生成失败返回null
     */
    public static Bitmap createQrBitmap(String content, int size) {
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // Unlike QrBitmapFactory, size is not checked here; ZXing throws
            // IllegalArgumentException for a negative size.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
