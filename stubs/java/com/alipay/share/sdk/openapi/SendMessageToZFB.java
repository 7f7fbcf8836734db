// Stand-in for the Alipay share SDK's com.alipay.share.sdk.openapi.SendMessageToZFB (not served;
// obfuscated member names as the project sets them).
package com.alipay.share.sdk.openapi;

public final class SendMessageToZFB {
    private SendMessageToZFB() {
    }

    public static class Req {
        /** Transaction id. */
        public String a;
        /** The message. */
        public APMediaMessage b;
        /** scene: 0 chat, 1 life circle. */
        public int c;
    }
}
