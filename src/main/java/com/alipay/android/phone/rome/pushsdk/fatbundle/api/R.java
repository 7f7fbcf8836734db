package com.alipay.android.phone.rome.pushsdk.fatbundle.api;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int iv_app_icon = 2131297426;
        public static final int iv_msg_icon = 2131297439;
        public static final int iv_msg_image = 2131297440;
        public static final int ll_title_container = 2131297735;
        public static final int tv_msg_content = 2131299185;
        public static final int tv_msg_time = 2131299186;
        public static final int tv_msg_title = 2131299187;

        private id() {
        }
    }

    public static final class layout {
        public static final int notification_custom_big_content_view = 2131493620;

        private layout() {
        }
    }
}
