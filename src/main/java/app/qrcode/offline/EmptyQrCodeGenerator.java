/*
 * Provides one shared generator whose generate ignores its arguments and always returns null. The
 * JVM initializes the nested Holder class on the first getInstance call, and every caller gets
 * that one instance.
 */
package app.qrcode.offline;

import app.auth.CertRule;

public class EmptyQrCodeGenerator extends QrCodeGenerator {

    private EmptyQrCodeGenerator() {

    }

    private static final class Holder {
        private static final EmptyQrCodeGenerator instance = new EmptyQrCodeGenerator();
    }

    public static final EmptyQrCodeGenerator getInstance() {
        return Holder.instance;
    }

    @Override
    protected String generate(String s, String s1, CertRule authRule) {
        return null;
    }

}
