package com.alipay.android.phone.scancode.export.fatbundle.api;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int color_white = 2131099965;
        public static final int title_bar_black = 2131100613;

        private color() {
        }
    }

    public static final class dimen {
        public static final int bar_scan_ray_view_height = 2131165436;
        public static final int bar_scan_ray_view_width = 2131165437;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int scan_aimingbox_ld = 2131232223;
        public static final int scan_aimingbox_lu = 2131232224;
        public static final int scan_aimingbox_rd = 2131232225;
        public static final int scan_aimingbox_ru = 2131232226;
        public static final int scan_flashlight_effect = 2131232227;
        public static final int scan_flashlight_normal = 2131232228;
        public static final int scan_from_album_click = 2131232229;
        public static final int scan_from_album_normal = 2131232230;
        public static final int scan_from_album_selector = 2131232231;
        public static final int scan_ray = 2131232234;
        public static final int titlebar_back = 2131232505;
        public static final int torch_off = 2131232518;
        public static final int torch_on = 2131232519;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back_press = 2131296458;
        public static final int ma_album = 2131297779;
        public static final int main_container = 2131297785;
        public static final int scale_finder_view = 2131298190;
        public static final int scan_frag_container = 2131298191;
        public static final int scan_ray_view = 2131298192;
        public static final int surfaceView = 2131298355;
        public static final int titleBar = 2131298464;
        public static final int title_text = 2131298504;
        public static final int top_view_container = 2131298531;
        public static final int torch_view = 2131298535;
        public static final int txt_qr_barcode_tip = 2131299264;

        private id() {
        }
    }

    public static final class layout {
        public static final int com_alipay_android_phone_scancode_export_activity_scan = 2131493223;
        public static final int fragment_base_scan = 2131493306;
        public static final int scan_title_bar = 2131493646;
        public static final int view_ma_tool_top = 2131493737;

        private layout() {
        }
    }

    public static final class raw {
        public static final int beep = 2131689473;

        private raw() {
        }
    }

    public static final class string {
        public static final int album = 2131755286;
        public static final int camera_no_permission = 2131755626;
        public static final int camera_open_error = 2131755627;
        public static final int close_page = 2131755707;
        public static final int close_torch = 2131755709;
        public static final int dummy_qr_barcode_tip = 2131755822;
        public static final int open_torch = 2131756765;
        public static final int read_sdcard_no_permission = 2131756901;

        private string() {
        }
    }
}
